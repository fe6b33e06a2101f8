/*
 * Adds a fetched batch of reasons to an UploadPresenter's view by appending rather than replacing.
 * The sibling ReasonListCallback replaces through setReasons. Failures show the server message,
 * and responses that arrive after the view is gone are dropped.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.Reason;

import java.util.List;

public class ReasonDetailCallback extends GatewayObserver<List<Reason>> {
    public final UploadPresenter presenter;

    public ReasonDetailCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<Reason>> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        // The response data is handed over as it is, without any check for null or empty.
        presenter.getView().appendReasons(response.getData());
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
