/*
 * Uploads an image request through ImageUploadApi, using a client created from the TMS URL at
 * construction.
 */
package app.tms.driver.request;

import common.util.AppUtils;

import app.driver.api.GatewayObserver;
import app.driver.api.ImageUploadApi;
import app.server.ServerConfig;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.UploadImageReq;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadApi {
    public ImageUploadApi service = AppUtils.createService(
            ImageUploadApi.class, ServerConfig.getTmsUrl());

    public UploadApi() {
        AppUtils.getString(TmsDriver.instance.getApplicationContext(), "token");
    }

    public void uploadImage(UploadImageReq uploadImageRequest, GatewayObserver<Object> callback) {
        // The upload runs on the IO pool, and its success or failure reaches the callback on the
        // main thread.
        service.uploadImage(uploadImageRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }
}
