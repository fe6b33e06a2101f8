/*
 * Searches vehicles by plate for a VehicleBeanView. searchVehicles builds a query from the given
 * plate and the stored "username" setting as the user code, runs it through InfoApi on an IO
 * thread, and shows the results on the Android main thread. The view is captured once at call time
 * and reused in the callback.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.VehicleBeanView;
import app.tms.driver.request.InfoApi;
import common.util.AppUtils;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.provider.GetVehicleListReq;
import com.obvelix.tms.driver.bean.provider.VehicleBean;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class VehicleSearchPresenter extends BasePresenter<VehicleBeanView> {
    public InfoApi repository;

    public VehicleSearchPresenter() {
        repository = new InfoApi();
    }

    /**
     * licensePlate goes into the request unchanged. getView() must be non-null when this is
     * called.
     */
    public void searchVehicles(String licensePlate) {
        // Responses are dropped once the presenter has no view.
        VehicleBeanView view = getView();
        view.showLoading();
        GetVehicleListReq req = new GetVehicleListReq();
        req.setVehicleNo(licensePlate);
        req.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "username"));
        repository.service.queryVehicles(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GatewayObserver<List<VehicleBean>>() {
            @Override
            public void onSuccess(TmsGatewayResponse<List<VehicleBean>> response) {
                // The check uses the presenter's current view, but the update goes to the view
                // captured when the search started.
                if (getView() == null) {
                    return;
                }
                view.hideLoading();
                view.showVehicleBeans(response.getData());
            }

            @Override
            public void onFailure(TmsGatewayResponse<List<VehicleBean>> response) {
                if (getView() == null) {
                    return;
                }
                view.hideLoading();
                view.showMessage(response.getMsg());
            }
        });
    }

}
