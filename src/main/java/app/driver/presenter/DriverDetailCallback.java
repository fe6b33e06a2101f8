/*
 * Applies a driver-detail gateway response to a DriverDetailView, hiding the loading indicator
 * before it shows either the detail or the failure message.
 */
package app.driver.presenter;

import app.driver.api.GatewayObserver;
import app.driver.task.callback.DriverDetailView;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.provider.DriverDetail;

public class DriverDetailCallback extends GatewayObserver<DriverDetail> {
    public final DriverDetailView view;

    /**
     * The presenter argument is not stored. Only the view is kept, and both outcomes use it.
     */
    public DriverDetailCallback(DriverModifyPresenter presenter, DriverDetailView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(TmsGatewayResponse<DriverDetail> response) {
        // A view passed in as null at construction makes both outcomes do nothing.
        if (view == null) {
            return;
        }
        view.hideLoading();
        DriverDetail detail = response.getData();
        // Success must carry data. The status and sex are kept before the full detail is shown.
        view.showStatusAndSex(detail.getDriverStatus(), detail.getDriverSex());
        view.showDriverDetail(detail);
    }

    @Override
    public void onFailure(TmsGatewayResponse<DriverDetail> response) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage(response.getMsg());
    }
}
