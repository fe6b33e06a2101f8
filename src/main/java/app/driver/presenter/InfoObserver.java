/*
 * Replaces an InfoListView's list with the InfoData from a successful reply, or shows the server
 * message on failure.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.InfoData;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoListView;

import java.util.List;

public class InfoObserver extends GatewayObserver<List<InfoData>> {
    public final InfoListView view;

    public InfoObserver(AddVehiclePresenter presenter, InfoListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<InfoData>> response) {
        // The list is shown even when it is empty, which clears whatever the view held before.
        view.showInfos(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<InfoData>> response) {
        view.showMessage(response.getMsg());
    }
}
