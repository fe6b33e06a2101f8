/*
 * Completes a payload-free operation started from DispatchCarConfirmPresenter. Success hides
 * loading and notifies the view through onOperationSuccess, ignoring the response body. Failure
 * shows the server message. Both outcomes are skipped when the presenter has no view.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

public class OperationCallback extends GatewayObserver<Object> {
    public final DispatchCarConfirmPresenter presenter;

    public OperationCallback(DispatchCarConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().onOperationSuccess();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
