/*
 * Queries driver names and vehicle types through DriverManageApi. The client is built from the TMS
 * URL when the object is constructed. The constructor reads the saved token, which requires
 * TmsDriver.instance to exist. Both methods run the request on the IO pool and return the list to
 * the callback on the main thread.
 */
package app.tms.driver.request;

import common.util.AppUtils;

import app.driver.api.DriverManageApi;
import app.driver.api.GatewayObserver;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.provider.GetDriverNameReq;
import com.obvelix.tms.driver.bean.provider.GetVTypeReq;
import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InfoApi {
    public DriverManageApi service = AppUtils.createService(
            DriverManageApi.class,
            ServerConfig.getTmsUrl()
    );

    public InfoApi() {
        AppUtils.getString(TmsDriver.instance.getApplicationContext(), "token");
    }

    /**
     * The callback receives a list of InfoData entries, and vehicle types below use the same
     * element type.
     */
    public void queryDriverNames(GetDriverNameReq getDriverNameReq, GatewayObserver<List<InfoData>> callback) {
        service.getDriverNames(getDriverNameReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public void queryVehicleTypes(GetVTypeReq getVTypeReq, GatewayObserver<List<InfoData>> callback) {
        service.getVehicleTypes(getVTypeReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }
}
