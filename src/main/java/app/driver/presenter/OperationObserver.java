/*
 * Reports a gateway operation's result to a RefreshCallback view: on success a fixed message and a
 * refresh, on failure the server message.
 */
package app.driver.presenter;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.RefreshCallback;

public class OperationObserver extends GatewayObserver<Object> {
    public final RefreshCallback view;

    public OperationObserver(AddDriverPresenter presenter, RefreshCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        // The view field is final, so these checks only catch a view that was already null when
        // this observer was built.
        if (null == view) {
            return;
        }
        view.hideLoading();
        view.showMessage("操作成功！");
        // Refreshing after the success message makes the view reload, so the change shows up.
        view.refresh();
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
