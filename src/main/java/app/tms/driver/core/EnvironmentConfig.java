package app.tms.driver.core;

import app.log.LogUtil;
import app.network.ApiHeaders;
import app.network.http.HttpClientFactory;
import app.server.ServerConfig;

import okhttp3.logging.HttpLoggingInterceptor;

public class EnvironmentConfig {
    public static void configure(){

        EnvironmentHolder.environment = 0;

        ServerConfig.env = ServerConfig.Environment2.ONLINE;

        ServerConfig.apiUrl = "app://tms.driver.example/main.cloud2";

        String serverApiTopUrl="";

        switch (EnvironmentHolder.environment) {
            case 0:
                serverApiTopUrl = "http://operating-tms.example";
                break;
            case 1:
                serverApiTopUrl = "http://203.0.113.61:11135";
                break;
            case 2:
                serverApiTopUrl = "";
                break;
            default:
                serverApiTopUrl = "http://203.0.113.57:11135";
                break;
        }
        ApiHeaders.setBaseUrl(serverApiTopUrl);

        //日志输出级别
        e.g.a.c_2.a("TmsDriver").e_4 = e.g.a.b.FULL;
        LogUtil.debug = true;
        HttpClientFactory.logLevel = HttpLoggingInterceptor.Level.BODY;

        e.g.a.c_2.a("LoginEnvironment =" + ServerConfig.env, new Object[0]);
    }

}
