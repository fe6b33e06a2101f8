package app.tms.driver.request;

import c.u.y;

import app.driver.api.RouterApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;

public class ConfigApi {

    public RouterApi service = y.a(
            RouterApi.class,
            ServerConfig.getSpiderUrl());
    public final String token = y.d(TmsDriver.instance.getApplicationContext(), "token");
}
