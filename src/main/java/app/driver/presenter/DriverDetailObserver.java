/*
 * Delivers a DriverInfo reply to the DriverDetailPresenter's view, hiding the loading indicator
 * and then showing either the driver info or the server message.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.DriverInfo;

import app.driver.api.GatewayObserver;
import com.orhanobut.logger.Logger;


public class DriverDetailObserver extends GatewayObserver<DriverInfo> {
    public final DriverDetailPresenter presenter;

    public DriverDetailObserver(DriverDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<DriverInfo> response) {
        // A reply that arrives after the view has detached is dropped, so neither callback touches
        // a missing view.
        if (null == presenter.getView()) {
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showDriverInfo(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<DriverInfo> response) {
        if (null == presenter.getView()) {
            return;
        }
        // The server message is also passed to Logger.d before it is shown.
        Logger.d(response.getMsg(), new Object[0]);
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
