/*
 * Presenter for a vehicle list screen; it holds the DriverApi used to send its requests.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.tms.driver.request.DriverApi;
import app.driver.task.callback.VehicleListView;

public class VehiclePresenter extends BasePresenter<VehicleListView> {
    public DriverApi model;

    public VehiclePresenter() {
        this.model = new DriverApi();
    }
}
