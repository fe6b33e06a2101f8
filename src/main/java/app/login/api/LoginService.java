/*
 * Declares the HTTP calls for login: a form-encoded password login, a form-encoded ticket
 * creation, and a ticket submission whose path segment is the tgt value. Each call returns the raw
 * response body as a string.
 */
package app.login.api;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginService {

    @FormUrlEncoded
    @POST("/v1/warelogin")
    Call<String> loginByForm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v1/tickets")
    Call<String> createTicket(@FieldMap Map<String, String> params);

    @POST("/v1/tickets/{tgt}")
    Call<String> submitTicket(@Body RequestBody params, @Path("tgt") String tgt);

}
