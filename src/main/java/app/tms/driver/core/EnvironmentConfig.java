/*
 * Sets the process-wide server and logging settings in one static call: the environment index, the
 * server mode, the API URL, the base URL for request headers and the log levels. It works through
 * static fields, so it has to run before any request class reads ServerConfig or ApiHeaders.
 */
package app.tms.driver.core;

import app.log.LogUtil;
import app.core.http.ApiHeaders;
import app.core.http.client.HttpClientFactory;
import app.server.ServerConfig;

import okhttp3.logging.HttpLoggingInterceptor;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.LogLevel;

public class EnvironmentConfig {
    public static void configure(){

        EnvironmentHolder.environment = 0;

        ServerConfig.env = ServerConfig.Environment.ONLINE;

        ServerConfig.apiUrl = "app://tms.driver.example/main.cloud2";

        String serverApiTopUrl="";

        // Because environment is assigned 0 just above, this switch always takes the first branch.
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
        Logger.init("TmsDriver").logLevel(LogLevel.FULL);
        LogUtil.enabled = true;
        // The Logger output is at full level, but OkHttp request and response logging is switched
        // off.
        HttpClientFactory.logLevel = HttpLoggingInterceptor.Level.NONE;

        Logger.d("LoginEnvironment =" + ServerConfig.env);
    }

}
