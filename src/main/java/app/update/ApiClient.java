/*
 * Picks the update server base URL for the current ServerConfig environment and builds the update
 * service from it.
 */
package app.update;

import common.util.AppUtils;

import app.server.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    /**
     * The static block fills the map before any instance exists, so this lookup sees all four
     * entries. An environment with no entry gives a null base URL.
     */
    public UpdateApi service = AppUtils.createService(UpdateApi.class, baseUrls.get(ServerConfig.env));
    public static Map<ServerConfig.Environment, String> baseUrls = new HashMap<ServerConfig.Environment, String>();

    static {
        baseUrls.put(ServerConfig.Environment.ONLINE, "https://update.example");
        baseUrls.put(ServerConfig.Environment.TEST, "http://10.104.6.144:8209");
        baseUrls.put(ServerConfig.Environment.DEV, "http://10.104.6.144:8209");
        baseUrls.put(ServerConfig.Environment.PRE, "https://update.example");
    }
}
