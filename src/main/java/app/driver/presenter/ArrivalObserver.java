/*
 * Handles the reply to an arrival report on a DriverSignPresenter's view. On success it hides
 * loading, toasts the arrival message and switches the view to its empty state. On failure it
 * hides loading and shows the server message.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.api.GatewayObserver;

public class ArrivalObserver extends GatewayObserver<Object> {
    public final DriverSignPresenter presenter;

    public ArrivalObserver(DriverSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showToast(R.string.msg_arrival_success);
        presenter.getView().showEmpty();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
