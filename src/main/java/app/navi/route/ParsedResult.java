/*
 * Wraps the response bytes passed on to the engine; the array is held as given, not copied.
 */
package app.navi.route;

/**
 * The data a response carries for the engine.
 */
public class ParsedResult {

    public final byte[] data;

    public ParsedResult(byte[] data) {
        this.data = data;
    }
}
