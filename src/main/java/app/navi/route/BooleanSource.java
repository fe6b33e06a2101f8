/*
 * An abstract source of a flag that is checked through isEnabled each time it is needed.
 */
package app.navi.route;

/**
 * A switch read when needed.
 */
public abstract class BooleanSource {

    public abstract boolean isEnabled();
}
