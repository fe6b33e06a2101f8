/*
 * Replaces the info records shown in an InfoPageView with a fresh response, even an empty one.
 * Failures show the server message. The sibling InfoDataListCallback appends instead.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoPageView;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

public class InfoDataRefreshCallback extends GatewayObserver<List<InfoData>> {
    public final InfoPageView view;

    /**
     * Only the view is stored. The presenter argument is not kept.
     */
    public InfoDataRefreshCallback(VehicleModifyPresenter presenter, InfoPageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<InfoData>> response) {
        view.showInfos(response.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<InfoData>> response) {
        view.showMessage(response.getMsg());
    }
}
