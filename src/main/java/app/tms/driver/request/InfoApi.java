package app.tms.driver.request;

import c.u.y;

import app.driver.api.DriverManageApi;
import app.driver.api.GatewayObserver;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.bean.provider.GetVTypeReq;
import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

public class InfoApi {
    public DriverManageApi service = y.a(
            DriverManageApi.class,
            ServerConfig.getTmsUrl()
    );

    public InfoApi() {
        y.d(TmsDriver.instance.getApplicationContext(), "token");
    }

    public void queryDriverNames(GetDriverNameReq getDriverNameReq, GatewayObserver<List<InfoData>> callback) {
        service.getDriverNames(getDriverNameReq)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }

    public void queryVehicleTypes(GetVTypeReq getVTypeReq, GatewayObserver<List<InfoData>> callback) {
        service.getVehicleTypes(getVTypeReq)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }
}
