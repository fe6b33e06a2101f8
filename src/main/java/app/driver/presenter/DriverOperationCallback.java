package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * Both outcomes hide loading and show the gateway's message, so the success text also comes from
 * the server. Assumes an attached view.
 */
public class DriverOperationCallback extends GatewayObserver<Object> {
    public final DriverDepartPresenter presenter;

    public DriverOperationCallback(DriverDepartPresenter r) {
        presenter = r;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> t) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(t.getMsg());
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
