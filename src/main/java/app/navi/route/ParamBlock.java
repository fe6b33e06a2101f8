package app.navi.route;

/**
 * Base of the encoders of engine parameter tables.
 */
public class ParamBlock {
}
