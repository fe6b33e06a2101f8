/*
 * Reports a submit call's result to an InfoListView. On success it shows a fixed message and
 * clears the view; on failure it shows the server message.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.InfoListView;

public class SubmitObserver extends GatewayObserver<Object> {
    public final InfoListView view;

    public SubmitObserver(AddVehiclePresenter presenter, InfoListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        if (null == view) {
            return;
        }
        view.hideLoading();
        view.showMessage("提交数据成功！");
        // Clearing happens only after a successful reply, so a failure keeps the data the user
        // entered.
        view.clear();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> response) {
        if (null == view) {
            return;
        }
        view.hideLoading();
        view.showMessage(response.getMsg());
    }
}
