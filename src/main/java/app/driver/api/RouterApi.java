/*
 * Declares one form-encoded POST to /router/rest. Its fields come entirely from the caller's map,
 * and the reply is parsed as Result.
 */
package app.driver.api;

import com.obvelix.tms.driver.network.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RouterApi {

    @FormUrlEncoded
    @POST("/router/rest")
    Observable<Result<Object>> postRouter(@FieldMap Map<String, String> params);

}
