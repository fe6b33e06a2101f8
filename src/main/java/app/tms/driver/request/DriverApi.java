package app.tms.driver.request;

import c.u.y;

import app.driver.api.DriverTaskApi;
import app.driver.api.GatewayObserver;
import app.server.ServerConfig;
import com.obvelix.tms.driver.bean.AbnormalReasonReq;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.bean.QueryPlateNumber;
import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.bean.Vehicle;

import java.util.List;

public class DriverApi {
    public final DriverTaskApi service =
            y.a(DriverTaskApi.class, ServerConfig.getTmsUrl());

    public void submitDriverSign(DriverSignReq request, GatewayObserver<Object> callback) {
        service.reportSign(request)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }

    public void queryVehicles(QueryPlateNumber queryPlateNumber, GatewayObserver<List<Vehicle>> callback) {
        service.getLicensePlateNumbers(queryPlateNumber)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }

    public void queryAbnormalReasons(AbnormalReasonReq abnormalReasonReq, GatewayObserver<List<Reason>> callback) {
        service.listAbnormalReasons(abnormalReasonReq)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }
}
