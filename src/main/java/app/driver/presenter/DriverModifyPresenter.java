/*
 * Carries an InfoApi in model and, through BasePresenter, a weakly held DriverDetailView. It
 * defines no requests of its own.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.driver.task.callback.DriverDetailView;
import app.tms.driver.request.InfoApi;

/**
 * Presenter for a DriverDetailView, holding its own InfoApi created with the presenter.
 */
public class DriverModifyPresenter extends BasePresenter<DriverDetailView> {

    public InfoApi model = new InfoApi();

}
