/*
 * Appends a further batch of info records to an InfoPageView, whereas InfoDataRefreshCallback
 * replaces them. Failures show the server message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoPageView;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.InfoData;

import java.util.List;

public class InfoDataListCallback extends GatewayObserver<List<InfoData>> {
    public final InfoPageView view;

    /**
     * The presenter argument is not stored. Only the view is kept.
     */
    public InfoDataListCallback(VehicleModifyPresenter presenter, InfoPageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<List<InfoData>> response) {
        // An empty batch is skipped, so the view never receives an empty append.
        if (response.getData().size() > 0) {
            view.appendInfos(response.getData());
        }
    }

    @Override
    public void onFailure(TmsGatewayResponse<List<InfoData>> response) {
        view.showMessage(response.getMsg());
    }
}
