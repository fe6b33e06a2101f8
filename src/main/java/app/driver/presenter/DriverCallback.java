package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

/**
 * On success it clears the selection in DriverPresenter's view. Both outcomes assume the view is
 * still attached.
 */
public class DriverCallback extends GatewayObserver<Object> {
    public final DriverPresenter presenter;

    public DriverCallback(DriverPresenter r) {
        presenter = r;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> t) {
        presenter.getView().hideLoading();
        presenter.getView().clearSelection();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
