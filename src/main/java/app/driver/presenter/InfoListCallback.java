/*
 * Sends an info-list gateway response to a DispatchCarConfirmPresenter's view. After hiding the
 * loading indicator, it shows the returned list, or the server message on failure.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

/**
 * Hands the info list to the presenter's view, DispatchCarConfirmPresenter's DispatchDetailView.
 */
public class InfoListCallback extends GatewayObserver<List<InfoData>> {
    /**
     * The view is fetched from this presenter each time a response arrives. If the view is
     * detached before then, the response is ignored.
     */
    public final DispatchCarConfirmPresenter presenter;

    public InfoListCallback(DispatchCarConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<InfoData>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showInfos(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<InfoData>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
