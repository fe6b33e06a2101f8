/*
 * Creates its own InfoApi in the constructor and keeps its view, an InfoListView, in
 * BasePresenter's weak reference.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.tms.driver.request.InfoApi;
import app.driver.task.callback.InfoListView;

/**
 * Holds an InfoApi model for the InfoListView observers in this package.
 */
public class AddVehiclePresenter extends BasePresenter<InfoListView> {
    public InfoApi model;

    public AddVehiclePresenter() {
        this.model = new InfoApi();
    }
}
