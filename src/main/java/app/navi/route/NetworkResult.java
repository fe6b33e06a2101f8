/*
 * Final fields set once in the constructor. requestId ties the answer to the engine request it
 * belongs to, and a caller checks body for null before reading the rest.
 */
package app.navi.route;

/**
 * The answer to one engine request: its id, body, header text and extra data (null body: failed).
 */
public class NetworkResult {

    public final int requestId;
    public final byte[] body;
    public final String text;
    public final byte[] extraData;

    public NetworkResult(int requestId, byte[] body, String text, byte[] extraData) {
        this.requestId = requestId;
        this.body = body;
        this.text = text;
        this.extraData = extraData;
    }
}
