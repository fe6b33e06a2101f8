/*
 * Declares one Retrofit POST that sends an UploadImageReq as the body and returns a cold
 * Observable of TmsGatewayResponse.
 */
package app.driver.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.tms.driver.bean.UploadImageReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageUploadApi {
    // 上传图片
    @POST("/api/tms/rtManage/app/driverTask/uploadImage")
    Observable<TmsGatewayResponse<Object>> uploadImage(@Body UploadImageReq req);
}
