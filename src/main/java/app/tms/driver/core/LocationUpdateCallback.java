package app.tms.driver.core;

import c.u.y;

import app.driver.api.GatewayObserver;
import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.TmsService;

public class
LocationUpdateCallback extends GatewayObserver<Object> {
    public LocationUpdateCallback(TmsService tmsService) {
    }

    @Override
    public void onSuccess(TmsGatewayResponse<Object> response) {
        if (null != response) {
            e.g.a.c_2.a("result =" + response.getMsg(), new Object[0]);
        }
    }

    @Override
    public void onFailure(TmsGatewayResponse<Object> objectTmsGatewayResponse) {
        y.c("update location failed =" + objectTmsGatewayResponse.getMsg(), TmsDriver.getContext());
    }
}
