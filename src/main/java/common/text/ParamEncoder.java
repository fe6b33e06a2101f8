/*
 * Adds ':' and the port only when the port is non-null and non-empty, e.g. "h" and "8080" give
 * "h:8080".
 */
package common.text;

/**
 * Joins a server's host and port into its address.
 */
public class ParamEncoder {

    public static String encode(String host, String port) {
        return port == null || port.isEmpty() ? host : host + ":" + port;
    }
}
