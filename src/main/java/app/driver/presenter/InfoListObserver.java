/*
 * Adds a list of InfoData to an InfoListView after a gateway call, or shows the server message on
 * failure.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.InfoData;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoListView;

import java.util.List;

public class InfoListObserver extends GatewayObserver<List<InfoData>> {
    public final InfoListView view;

    public InfoListObserver(AddVehiclePresenter presenter, InfoListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<InfoData>> response) {
        // An empty list leaves the view as it was. Unlike InfoObserver, which replaces the list,
        // this observer only appends and never touches the loading indicator.
        if (response.getData().size() > 0) {
            view.appendInfos(response.getData());
        }
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<InfoData>> response) {
        view.showMessage(response.getMsg());
    }
}
