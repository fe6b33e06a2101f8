/*
 * Provides the HttpURLConnection steps of a download: building URLs with query parameters, opening
 * a configured connection, logging how it went and disconnecting. Each opened connection is
 * wrapped in a ConnectionSession, which recordSession and closeSession take, and both of them
 * accept null. The public position, limit, cancelled and attempt fields hold plain state for
 * callers.
 */
package app.navi.route;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * Opens the HTTP connections of a download and keeps its place: the byte it is at, the byte it
 * stops at (-1: the end), whether it was cancelled and the attempt number.
 */
public class DownloadEngine {

    public long limit = -1;
    public long position;
    /**
     * Declared volatile so that a cancel set on another thread is seen by the thread running the
     * download.
     */
    public volatile boolean cancelled;
    public int attempt = 1;
    public final Proxy proxy;

    public DownloadEngine(String host, int port, Proxy proxy, boolean https, byte flags) {
        this.proxy = proxy;
    }

    public static final class ConnectionSession {
        public final HttpURLConnection connection;

        ConnectionSession(HttpURLConnection connection) {
            this.connection = connection;
        }
    }

    public static int timeoutOf(RequestParams request) {
        return request.timeout;
    }

    public static String appendParams(String url, Map<String, String> params) {
        // Returns url unchanged, including null, when there is nothing to add.
        if (url == null || params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // appendQueryParameter encodes each key and value and adds them after any query already in
        // the url, so a key that is already there can appear twice.
        for (Map.Entry<String, String> param : params.entrySet()) builder.appendQueryParameter(param.getKey(), param.getValue());
        return builder.build().toString();
    }

    /** By IP, the host name goes in the Host header; a body makes it a POST. */
    public ConnectionSession openSession(String url, String ipUrl, boolean byIp, String dnsName, Map<String, String> headers,
            boolean post, int timeout) throws IOException {
        URL target = new URL(byIp ? ipUrl : url);
        // With no proxy the system's default proxy selection applies, and a given Proxy is used as
        // it is.
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
        // The same timeout in milliseconds applies to connecting and to each read, and 0 means no
        // limit.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // When connecting by IP the URL carries the address, so the Host header puts back the name
        // the server expects.
        if (byIp) connection.setRequestProperty("Host", dnsName);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (post) {
            connection.setRequestMethod("POST");
            // setDoOutput lets the caller write a body. The connection is not opened yet at this
            // point.
            connection.setDoOutput(true);
        }
        return new ConnectionSession(connection);
    }

    public static void recordSession(ConnectionSession session, boolean failed, long start, long end) {
        if (session != null) {
            // end minus start is logged as milliseconds, so callers must take both values from the
            // same millisecond clock.
            Log.d("DownloadEngine", session.connection.getURL() + (failed ? " failed" : " connected in " + (end - start) + " ms"));
        }
    }

    public static void closeSession(ConnectionSession session) {
        if (session != null) session.connection.disconnect();
    }
}
