/*
 * Reacts to the delay request's gateway result on DispatchCarDelayPresenter's view, and hides
 * loading before the view call of either outcome.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * Reports the dispatch delay result to DispatchCarDelayPresenter's view. Success calls
 * onOperationSuccess, and failure shows the gateway message.
 */
public class DispatchCarDelayCallback extends GatewayObserver<Object> {
    public final DispatchCarDelayPresenter presenter;

    public DispatchCarDelayCallback(DispatchCarDelayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        // Nothing happens once the view has detached.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().onOperationSuccess();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        // As in onSuccess, a detached view makes the failure silent, so its message is dropped and
        // not shown later.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        // The gateway's message text is passed on unchanged.
        presenter.getView().showMessage(response.getMsg());
    }
}
