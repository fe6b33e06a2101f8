/*
 * Shows the vehicle list from a successful reply on the VehiclePresenter's view, or the server
 * message on failure, hiding the loading indicator in both cases.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.Vehicle;

import app.driver.api.GatewayObserver;

import java.util.List;

public class VehicleListObserver extends GatewayObserver<List<Vehicle>> {
    public final VehiclePresenter presenter;

    public VehicleListObserver(VehiclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<Vehicle>> response) {
        // The view is fetched from the presenter at each callback rather than held by this
        // observer.
        presenter.getView().hideLoading();
        presenter.getView().showVehicles(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<Vehicle>> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
