/*
 * Delivers a dispatch-detail gateway response to the view of a DispatchCarConfirmPresenter, hiding
 * the loading indicator and then showing either the detail data or the server's message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.providers.DispatchDetailInfo;

public class DispatchDetailCallback extends GatewayObserver<DispatchDetailInfo> {
    public final DispatchCarConfirmPresenter presenter;

    public DispatchDetailCallback(DispatchCarConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<DispatchDetailInfo> response) {
        // The view is looked up when the response arrives. If the presenter no longer has one, the
        // response is dropped without any output.
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showDispatchDetail(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<DispatchDetailInfo> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
