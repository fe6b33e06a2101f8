package app.tms.driver.request;

import c.u.y;

import app.driver.api.DispatchApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;

public class ServiceApi {

    public DispatchApi service = y.a(
            DispatchApi.class,
            ServerConfig.getTmsUrl());

    public ServiceApi() {
        y.d(TmsDriver.instance.getApplicationContext(), "token");
    }
}
