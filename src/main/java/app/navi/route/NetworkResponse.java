/*
 * Response body and headers as JSON text, both final and set once in the constructor.
 */
package app.navi.route;

/**
 * An HTTP response: its body and its headers as JSON text.
 */
public class NetworkResponse {

    public final byte[] body;
    public final String headers;

    public NetworkResponse(byte[] body, String headers) {
        this.body = body;
        this.headers = headers;
    }
}
