/*
 * Receives the waiting-task search results started by TaskSearchPresenter.searchTasks and passes
 * them to its view through showMoreTasks, after hiding the loading indicator. Failures show the
 * server message. Responses that arrive when the presenter has no view are ignored.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.DriverTask;

import java.util.List;

public class TaskListCallback extends GatewayObserver<List<DriverTask>> {
    public final TaskSearchPresenter presenter;

    public TaskListCallback(TaskSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<DriverTask>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMoreTasks(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<DriverTask>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
