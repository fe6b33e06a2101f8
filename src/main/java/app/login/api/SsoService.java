/*
 * Fetches the SSO user with a GET whose query string comes from the given map, and parses the
 * result into a gateway response that wraps the user.
 */
package app.login.api;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.loginmodule.bean.TmsGatewayUser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SsoService {
    @GET("sso/login")
    Call<TmsGatewayResponse<TmsGatewayUser>> fetchSsoUser(@QueryMap Map<String, String> params);
}
