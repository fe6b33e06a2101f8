/*
 * Turns a departure request's gateway result into calls on DriverDepartPresenter's view. It hides
 * loading in both outcomes, and on failure it shows the response's msg.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * Departure report result. On success it clears the selection in DriverDepartPresenter's view.
 * Both outcomes assume the view is still attached.
 */
public class DepartureCallback extends GatewayObserver<Object> {
    public final DriverDepartPresenter presenter;

    public DepartureCallback(DriverDepartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().clearSelection();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
