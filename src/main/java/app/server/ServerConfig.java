/*
 * Holds the static environment setting and returns SSO, Spider and TMS base URLs for it. The SSO
 * URL is chosen in code, while Spider and TMS come from maps filled once in the static block, with
 * defaults when the environment has no entry.
 */
package app.server;

import java.util.HashMap;
import java.util.Map;

public class ServerConfig {

    public static String apiUrl;

    /**
     * PRE has no Spider entry, and DEV has no TMS entry. Both fall back to the defaults in their
     * getters.
     */
    public enum Environment{ONLINE,TEST,DEV,PRE}
    //不同环境的spiderURL配置
    public static Map<Environment,String> spiderUrls=new HashMap<>();
    //不同环境的tmsURL配置
    public static Map<Environment,String> tmsUrls=new HashMap<>();

    static {
        spiderUrls.put(Environment.ONLINE,"http://spider.internal.example");
        spiderUrls.put(Environment.TEST,"http://spider-test.internal.example");
        spiderUrls.put(Environment.DEV,"http://spider-dev.internal.example");

        tmsUrls.put(Environment.ONLINE,"https://tms-api.prod.example");
        tmsUrls.put(Environment.TEST,"https://tms-api.internal.example");
        tmsUrls.put(Environment.PRE,"https://stage-tms-api.internal.example");
    }

    /**
     * 取得单点登录URL
     */
    public static String getSsoUrl() {
        // A null env, or TEST, falls through to the last branch.
        if (env == Environment.ONLINE) {
            return "https://sso.internal.example"; // 生产环境
        } else if (env == Environment.DEV) {
            return "https://172.16.30.70:8443"; // 开发环境
        }else if (env == Environment.PRE) {
            return "https://sso-pre.internal.example"; // PRE环境
        } else {
            return "https://sso-test.internal.example"; // 测试环境
        }
    }

    /**
     * 取得Spider服务的URL
     */
    public static String getSpiderUrl() {
        // Used when env has no map entry, such as PRE or a null env. It equals the ONLINE entry.
        String spiderUrl= "http://spider.internal.example";
        if(spiderUrls.containsKey(env)){
            spiderUrl=spiderUrls.get(env);
        }
        return spiderUrl;
    }

    /**
     * 取得TMS网关的URL
     */
    public static String getTmsUrl() {
        // Used for DEV or a null env. It equals the TEST entry.
        String tmsUrl= "https://tms-api.internal.example";
        if(tmsUrls.containsKey(env)){
            tmsUrl=tmsUrls.get(env);
        }
        return tmsUrl;
    }

    /**
     * Static and null until assigned. It must be set before LoginManager is constructed, since
     * that constructor reads the URLs.
     */
    public static Environment env;
}
