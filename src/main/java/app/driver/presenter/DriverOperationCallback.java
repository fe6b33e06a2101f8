/*
 * Reports the result of a driver operation that has no typed payload to a DriverDepartPresenter's
 * view. Both outcomes hide the loading indicator and show the server message, so success and
 * failure differ only in the text.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

public class DriverOperationCallback extends GatewayObserver<Object> {
    public final DriverDepartPresenter presenter;

    public DriverOperationCallback(DriverDepartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
