/*
 * Sets up a RouterApi client at the spider URL and reads the saved token when the object is
 * constructed. TmsDriver.instance therefore has to exist first.
 */
package app.tms.driver.request;

import common.util.AppUtils;

import app.driver.api.RouterApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;

public class ConfigApi {

    public RouterApi service = AppUtils.createService(
            RouterApi.class,
            ServerConfig.getSpiderUrl());
    public final String token = AppUtils.getString(TmsDriver.instance.getApplicationContext(), "token");
}
