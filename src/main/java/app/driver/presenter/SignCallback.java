/*
 * Finishes a sign request from ShortBargeSignPresenter. On success it shows a success message,
 * saves the signed vehicle id, and switches the view to its empty state. On failure it shows the
 * server message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import common.util.AppUtils;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.cloud2.R;

public class SignCallback extends GatewayObserver<Object> {
    public final ShortBargeSignPresenter presenter;
    /**
     * The request that was sent, kept so that its vehicleNoId can be saved after success. If it is
     * null, nothing is saved.
     */
    public final DriverSignReq request;

    public SignCallback(ShortBargeSignPresenter presenter, DriverSignReq request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(R.string.msg_sign_success);
        if (request != null) {
            // UploadPresenter reads the "vehicleNoId" key in its constructor, so only presenters
            // built after a successful sign pick up this id.
            AppUtils.putValue(TmsDriver.getAppContext(),
                    "vehicleNoId", Integer.valueOf(request.vehicleNoId));
        }
        presenter.getView().showEmptyState();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
