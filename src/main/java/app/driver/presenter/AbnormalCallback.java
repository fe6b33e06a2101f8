package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * Reports an abnormal-report result to AbnormalPresenter's view. Success calls onOperationSuccess,
 * and failure shows the gateway message.
 */
public class AbnormalCallback extends GatewayObserver<Object> {
    public final AbnormalPresenter presenter;

    public AbnormalCallback(AbnormalPresenter r) {
        presenter = r;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> t) {
        // Nothing happens once the view has detached.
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
