/*
 * Mutable description of one HTTP request. The getters return the live fields and maps, so a
 * caller changing the returned headers or params changes the request itself. A request counts as
 * an IP request once ipUrl is set, and ipDnsName then carries the host name.
 */
package app.navi.route;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request: its URL (or the same by IP with the host name to send), headers, query
 * parameters, body and timeout.
 */
public class RequestParams {

    public String url;
    public String ipUrl;
    public String ipDnsName;
    public String host;
    public int port;
    public Proxy proxy;
    public byte[] entity;
    /**
     * Copied from NetworkConfig when the object is built, so later changes to the config do not
     * reach it.
     */
    public int timeout = NetworkConfig.connectionTimeout;
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> params = new HashMap<>();

    public RequestParams(String url) {
        this.url = url;
    }

    public String getURL() { return url; }
    public String getIPURL() { return ipUrl; }
    public boolean isIPRequest() { return ipUrl != null; }
    public String getIPDNSName() { return ipDnsName; }
    public Map<String, String> getRequestHead() { return headers; }
    public Map<String, String> getParams() { return params; }
    public byte[] getEntityBytes() { return entity; }
}
