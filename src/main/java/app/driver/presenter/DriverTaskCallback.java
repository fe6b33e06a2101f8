/*
 * Gateway observer that passes a driver-task response to the sign presenter's view. On success it
 * hides loading and shows the task detail from the response data; on failure it hides loading and
 * shows the response message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.DriverTask;

public class DriverTaskCallback extends GatewayObserver<DriverTask> {

    public final DriverSignPresenter holder;

    public DriverTaskCallback(DriverSignPresenter presenter) {
        this.holder = presenter;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<DriverTask> body) {
        // When getView() returns null, both callbacks return without touching any view.
        if (holder.getView() == null)
            return;
        holder.getView().hideLoading();
        holder.getView().showTaskDetail(body.getData());
    }

    @Override
    public void onFailure(TmsGatewayResponse<DriverTask> body) {
        if (holder.getView() == null)
            return;
        holder.getView().hideLoading();
        holder.getView().showMessage(body.getMsg());
    }
}
