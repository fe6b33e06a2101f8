/*
 * Carries an InfoApi in model and, through BasePresenter, a weakly held InfoPageView. It defines
 * no requests itself.
 */
package app.driver.presenter;

import app.base.BasePresenter;
import app.driver.task.callback.InfoPageView;
import app.tms.driver.request.InfoApi;

/**
 * Presenter for an InfoPageView, holding its own InfoApi created with the presenter.
 */
public class VehicleModifyPresenter extends BasePresenter<InfoPageView> {

    public InfoApi model = new InfoApi();
}
