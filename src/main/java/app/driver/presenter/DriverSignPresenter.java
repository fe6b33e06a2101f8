/*
 * Creates a DriverApi in the constructor and stores it in the public model field. The view it
 * serves is a TaskDetailView that BasePresenter holds weakly.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.tms.driver.request.DriverApi;
import app.driver.task.callback.TaskDetailView;

/**
 * Holds a DriverApi model for the sign screen: its task detail, sign and arrival reports.
 */
public class DriverSignPresenter extends BasePresenter<TaskDetailView> {
    public DriverApi model;

    public DriverSignPresenter() {
        this.model = new DriverApi();
    }
}
