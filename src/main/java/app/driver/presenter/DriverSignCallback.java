package app.driver.presenter;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.DriverSignReq;
import com.obvelix.tms.driver.cloud2.R;
import common.util.AppUtils;

public class DriverSignCallback extends GatewayObserver<Object> {

    public final DriverSignPresenter holder;
    public final DriverSignReq request;

    public DriverSignCallback(DriverSignPresenter presenter, DriverSignReq request) {
        this.holder = presenter;
        this.request = request;
    }


    /**
     * Unlike the other callbacks, the view is used without a null check. Order here: hide loading,
     * show the success string, then notify showEmpty (the sign screen's "done" step).
     */
    @Override
    public void onSuccess(TmsGatewayResponse<Object> body) {
        holder.getView().hideLoading();
        holder.getView().showMessageRes(R.string.msg_sign_success);
        // A null request skips passing vehicleNoId to AppUtils.putValue but still reports success.
        if (request != null) {
            AppUtils.putValue(TmsDriver.getAppContext(), "vehicleNoId", Integer.valueOf(request.vehicleNoId));
        }
        holder.getView().showEmpty();
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> body) {
        holder.getView().hideLoading();
        holder.getView().showMessage(body.getMsg());
    }
}
