/*
 * Reports an update's gateway result to a DriverDetailView held in a final field. The view is held
 * strongly and not read through the presenter, so it is reached even after the presenter's weak
 * reference is cleared. On success it calls clearDetail, and on failure it passes the response msg
 * to showMessage.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.DriverDetailView;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * Does nothing when no view was supplied; otherwise always hides loading first, then reports
 * success or shows the server's message.
 */
public class DriverUpdateCallback extends GatewayObserver<Object> {

    public final DriverDetailView view;

    public DriverUpdateCallback(DriverModifyPresenter presenter, DriverDetailView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> body) {
        if (this.view == null)
            return;
        this.view.hideLoading();
        this.view.clearDetail();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> body) {
        if (this.view == null)
            return;
        this.view.hideLoading();
        this.view.showMessage(body.getMsg());
    }
}
