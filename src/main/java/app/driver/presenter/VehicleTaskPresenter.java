/*
 * Loads the tasks for one vehicle and the driver stored under username, and shows them on a
 * TaskListView. loadVehicleTasks shows loading, builds a string map body and subscribes an
 * observer. The observer re-reads the view at callback time and drops the reply if the view is
 * gone.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.DriverTask;

import app.base.BasePresenter;
import app.driver.api.GatewayObserver;
import app.tms.driver.request.DriverApi;
import app.driver.task.callback.TaskListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import common.util.AppUtils;

public class VehicleTaskPresenter extends BasePresenter<TaskListView> {

    public DriverApi model;

    public VehicleTaskPresenter() {
        this.model = new DriverApi();
    }

    /**
     * getView() must be non-null when this is called, because showLoading runs before any null
     * check.
     */
    public void loadVehicleTasks(String vehicleNo) {
        getView().showLoading();
        GatewayObserver<List<DriverTask>> observer = new GatewayObserver<List<DriverTask>>() {
            @Override
            public void onSuccess(TmsGatewayResponse<List<DriverTask>> response) {
                if (null == getView()) {
                    return;
                }
                getView().hideLoading();
                getView().showTasks(response.getData());
            }

            @Override
            public void onFailure(TmsGatewayResponse<List<DriverTask>> response) {
                if (null == getView()) {
                    return;
                }
                getView().hideLoading();
                getView().showMessage(response.getMsg());
            }
        };
        HashMap<String, String> map = new HashMap<>();
        // The driver code is read from the stored username on every call and, together with the
        // vehicle number, forms the map body.
        map.put("driverCode", AppUtils.getString(TmsDriver.getAppContext(), "username"));
        map.put("vehicleNoCode", vehicleNo);
        // The request runs on the io scheduler and the callbacks on the Android main thread.
        model.service.listDriverTasks(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
