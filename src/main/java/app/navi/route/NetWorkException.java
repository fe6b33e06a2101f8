/*
 * Checked exception carrying the message, the server's gsid and the number of the attempt that
 * failed, so both travel with the failure.
 */
package app.navi.route;

/**
 * A refused or failed request, with the server's gsid and the attempt number.
 */
public class NetWorkException extends Exception {

    public final String gsid;
    public final int attempt;

    public NetWorkException(String message, String gsid, int attempt) {
        super(message);
        this.gsid = gsid;
        this.attempt = attempt;
    }
}
