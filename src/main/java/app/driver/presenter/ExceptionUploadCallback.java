/*
 * Handles the result of submitting an exception report from UploadPresenter. Both outcomes hide
 * loading and show the server message, and only success also clears the entered reasons. Nothing
 * happens if the presenter has lost its view.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

public class ExceptionUploadCallback extends GatewayObserver<Object> {
    public final UploadPresenter presenter;

    public ExceptionUploadCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        if (presenter.getView() == null) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
        presenter.getView().clearReasons();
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
