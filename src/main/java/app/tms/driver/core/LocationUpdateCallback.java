/*
 * Handles the gateway's reply to a location update. A success only writes a debug log, and a
 * failure shows a toast built from the response message.
 */
package app.tms.driver.core;

import common.util.AppUtils;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.TmsService;
import com.orhanobut.logger.Logger;

public class
LocationUpdateCallback extends GatewayObserver<Object> {
    public LocationUpdateCallback(TmsService tmsService) {
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        // The null check guards the log call, so a success with no response body does nothing.
        if (null != response) {
            Logger.d("result =" + response.getMsg());
        }
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> objectTmsGatewayResponse) {
        // The toast uses the application context from TmsDriver, because this callback holds no
        // activity.
        AppUtils.showToast("update location failed =" + objectTmsGatewayResponse.getMsg(), TmsDriver.getContext());
    }
}
