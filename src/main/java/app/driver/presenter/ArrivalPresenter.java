package app.driver.presenter;

import app.base.BasePresenter;
import app.tms.driver.request.DriverApi;
import app.driver.task.callback.TaskDetailView;

/**
 * Holds a DriverApi model for arrival reports on the task detail view.
 */
public class ArrivalPresenter extends BasePresenter<TaskDetailView> {
    public DriverApi model;

    public ArrivalPresenter() {
        this.model = new DriverApi();
    }
}
