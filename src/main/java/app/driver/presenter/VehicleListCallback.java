/*
 * Passes a vehicle-list gateway response to the view of a DispatchCarConfirmPresenter. The loading
 * indicator is hidden, then either the vehicles or the server message are shown. The view is read
 * from the presenter when the response arrives.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.Vehicle;

import java.util.List;

/**
 * Delivers the vehicle list to the presenter's view, a DispatchDetailView.
 */
public class VehicleListCallback extends GatewayObserver<List<Vehicle>> {
    public final DispatchCarConfirmPresenter presenter;

    public VehicleListCallback(DispatchCarConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<Vehicle>> response) {
        presenter.getView().hideLoading();
        presenter.getView().showVehicles(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<Vehicle>> response) {
        presenter.getView().hideLoading();
        presenter.getView().showMessage(response.getMsg());
    }
}
