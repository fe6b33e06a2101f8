/*
 * Relays the outcome of a depart-detail gateway request to the view of a DriverDepartPresenter.
 * Success hides the loading indicator and shows the returned detail, and failure shows the server
 * message instead.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.DepartDetailInfo;

public class DepartDetailCallback extends GatewayObserver<DepartDetailInfo> {
    /**
     * The view is read from this presenter each time a response arrives, not captured at
     * construction.
     */
    public final DriverDepartPresenter presenter;

    public DepartDetailCallback(DriverDepartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<DepartDetailInfo> response) {
        presenter.getView().hideLoading();
        presenter.getView().showDepartDetail(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<DepartDetailInfo> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
