/*
 * Finishes a submit on an InfoPageView. Success hides loading, shows a fixed success text instead
 * of the server message, and clears the entered infos. Failure shows the server message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoPageView;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;

public class SubmitCallback extends GatewayObserver<Object> {
    public final InfoPageView view;

    /**
     * Only the view is kept, and a null view makes both outcomes do nothing.
     */
    public SubmitCallback(VehicleModifyPresenter presenter, InfoPageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage("操作成功");
        view.clearInfos();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage(response.getMsg());
    }
}
