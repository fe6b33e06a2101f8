/*
 * Loads driver tasks for a TaskInfoView. loadTaskList shows a loading indicator, sends the
 * caller's request through DriverApi on an IO thread, and delivers the result on the Android main
 * thread. Both callbacks read getView() again on arrival, so responses that come after the view is
 * gone are dropped.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.TaskInfoView;
import app.tms.driver.request.DriverApi;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.GetTaskListReq;
import com.obvelix.tms.driver.bean.TaskInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.base.BasePresenter;
import io.reactivex.schedulers.Schedulers;

public class TaskListPresenter extends BasePresenter<TaskInfoView> {
    public DriverApi repository;

    public TaskListPresenter() {
        repository = new DriverApi();
    }

    /**
     * The request is sent exactly as given, with no fields filled in here. getView() must be
     * non-null when this is called.
     */
    public void loadTaskList(GetTaskListReq req) {
        getView().showLoading();
        repository.service.getTaskList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GatewayObserver<List<TaskInfo>>() {
            @Override
            public void onSuccess(TmsGatewayResponse<List<TaskInfo>> response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showTaskInfos(response.getData());
            }

            @Override
            public void onFailure(TmsGatewayResponse<List<TaskInfo>> response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showMessage(response.getMsg());
            }
        });
    }
}
