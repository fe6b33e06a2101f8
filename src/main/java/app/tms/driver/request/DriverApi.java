/*
 * Wraps DriverTaskApi calls for driver sign reports, vehicle plate lookups and abnormal-reason
 * lists. Each method starts the request and hands the results to the caller's GatewayObserver.
 */
package app.tms.driver.request;

import common.util.AppUtils;

import app.driver.api.DriverTaskApi;
import app.driver.api.GatewayObserver;
import app.server.ServerConfig;
import com.obvelix.tms.driver.bean.AbnormalReasonReq;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.bean.QueryPlateNumber;
import com.obvelix.tms.driver.bean.Reason;
import com.obvelix.tms.driver.bean.Vehicle;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DriverApi {
    /**
     * The TMS URL is read once, when the field is initialized. An instance created before
     * EnvironmentConfig.configure keeps whatever URL ServerConfig held at that moment.
     */
    public final DriverTaskApi service =
            AppUtils.createService(DriverTaskApi.class, ServerConfig.getTmsUrl());

    public void submitDriverSign(DriverSignReq request, GatewayObserver<Object> callback) {
        // subscribeOn(io) runs the network call on the IO pool, whatever its place in the chain.
        // observeOn(mainThread) then delivers the results on the main thread, so the callback can
        // touch the UI. The same pattern is used in every request method below.
        service.reportSign(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public void queryVehicles(QueryPlateNumber queryPlateNumber, GatewayObserver<List<Vehicle>> callback) {
        service.getLicensePlateNumbers(queryPlateNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public void queryAbnormalReasons(AbnormalReasonReq abnormalReasonReq, GatewayObserver<List<Reason>> callback) {
        service.listAbnormalReasons(abnormalReasonReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }
}
