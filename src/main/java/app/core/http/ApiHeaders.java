/*
 * Static slots for the base URL and the header map. The client from HttpClientFactory adds the map
 * to every request while the map is non-null.
 */
package app.core.http;

import java.util.Map;

/**
 * The base address and the headers that every request carries once the user has logged in.
 */
public class ApiHeaders {

    public static String baseUrl;

    public static Map<String, String> headers;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
