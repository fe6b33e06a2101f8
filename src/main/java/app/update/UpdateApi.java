/*
 * Declares the update server calls. One posts the app query and returns a response wrapping the
 * matching apps. The other takes a full URL that replaces the base URL and streams back the raw
 * body.
 */
package app.update;

import com.obvelix.loginmodule.update.AppResponse;
import com.obvelix.loginmodule.update.MobileApp;
import com.obvelix.loginmodule.update.MobileAppQuery;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UpdateApi {
    /**
     * 检查版本更新
     */
    @POST("/mam/api/apps")
    Observable<AppResponse<List<MobileApp>>> queryApps(@Body MobileAppQuery appQuery);

    /**
     *  下载最新版本APK
     */
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

}
