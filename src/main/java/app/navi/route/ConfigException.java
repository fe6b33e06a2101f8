package app.navi.route;

/**
 * A log config that can't be applied.
 */
public class ConfigException extends Exception {
}
