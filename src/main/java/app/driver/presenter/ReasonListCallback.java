/*
 * Replaces the reason choices in an UploadPresenter's view with a freshly fetched list through
 * setReasons, hiding the loading indicator first. Failures show the server message instead. A
 * response that arrives when the presenter has no view is ignored.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.Reason;

import java.util.List;

public class ReasonListCallback extends GatewayObserver<List<Reason>> {
    public final UploadPresenter presenter;

    public ReasonListCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<Reason>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().setReasons(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<Reason>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
