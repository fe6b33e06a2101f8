/*
 * Builds a DispatchApi client from the TMS URL when constructed and exposes it directly, so
 * callers subscribe and schedule the requests themselves.
 */
package app.tms.driver.request;

import common.util.AppUtils;

import app.driver.api.DispatchApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;

public class ServiceApi {

    public DispatchApi service = AppUtils.createService(
            DispatchApi.class,
            ServerConfig.getTmsUrl());

    public ServiceApi() {
        AppUtils.getString(TmsDriver.instance.getApplicationContext(), "token");
    }
}
