/*
 * Searches waiting tasks for the current service. searchTasks stamps the stored serviceId onto the
 * request, shows loading, runs the query on an IO thread, and lets TaskListCallback handle the
 * result on the main thread.
 */
package app.driver.presenter;

import app.driver.task.callback.DriverTaskListView;
import app.tms.driver.request.ServiceApi;
import common.util.AppUtils;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.providers.SearchProviderTaskReq;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class TaskSearchPresenter extends BasePresenter<DriverTaskListView> {
    public ServiceApi repository;
    public Integer serviceId;

    public TaskSearchPresenter() {
        repository = new ServiceApi();
        // Read once from app settings at construction, so this presenter does not see a later
        // change to the stored value.
        serviceId = AppUtils.getInt(TmsDriver.getAppContext(), "serviceId");
    }

    public void searchTasks(SearchProviderTaskReq req) {
        // This overwrites any serviceId the caller already set on the request.
        req.setServiceId(serviceId);
        getView().showLoading();
        repository.service.getWaitingTasks(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TaskListCallback(this));
    }
}
