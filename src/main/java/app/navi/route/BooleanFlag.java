/*
 * Wraps a mutable boolean that isEnabled returns, so it can change at runtime.
 */
package app.navi.route;

public final class BooleanFlag extends BooleanSource {

    public boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
