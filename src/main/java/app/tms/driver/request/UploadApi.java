package app.tms.driver.request;

import c.u.y;

import app.driver.api.GatewayObserver;
import app.driver.api.ImageUploadApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.UploadImageReq;

public class UploadApi {
    public ImageUploadApi service = y.a(
            ImageUploadApi.class, ServerConfig.getTmsUrl());

    public UploadApi() {
        y.d(TmsDriver.instance.getApplicationContext(), "token");
    }

    public void uploadImage(UploadImageReq uploadImageRequest, GatewayObserver<Object> callback) {
        service.uploadImage(uploadImageRequest)
                .observeOn(g.a.w.a.a.a())
                .subscribeOn(g.a.d0.a.b_3)
                .subscribe(callback);
    }
}
