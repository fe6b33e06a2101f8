/*
 * Final step of both login paths. It turns the TMS gateway reply into a UserInfo, installs auth
 * headers for later requests, and reports success. Otherwise it reports the reply's message or the
 * HTTP message.
 */
package app.login.net;

import com.obvelix.loginmodule.bean.TmsGatewayResponse;
import com.obvelix.loginmodule.bean.TmsGatewayUser;
import com.obvelix.loginmodule.bean.UserInfo;

import java.util.HashMap;

import app.core.http.ApiHeaders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TmsUserCallback implements Callback<TmsGatewayResponse<TmsGatewayUser>> {

    public final LoginManager owner;

    public TmsUserCallback(LoginManager manager) {
        owner = manager;
    }

    /**
     * Combines tickets stored on the manager by earlier callbacks with the gateway's user data.
     */
    @Override
    public void onResponse(Call<TmsGatewayResponse<TmsGatewayUser>> call, Response<TmsGatewayResponse<TmsGatewayUser>> response) {
        if (response.isSuccessful()) {
            TmsGatewayResponse<TmsGatewayUser> tmsResponse = response.body();
            if (tmsResponse == null) {
                owner.callback.onError("TmsGatewayResponse is null");
            } else {
                if (tmsResponse.isSuccess()) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setTgt(owner.tgt);
                    userInfo.setSt(owner.st);
                    userInfo.setEmpCode(tmsResponse.getData().getEmpCode());
                    userInfo.setEmpName(tmsResponse.getData().getEmpName());
                    // The gateway ticket becomes the token and also the bearer value below.
                    userInfo.setToken(tmsResponse.getData().getTicket());
                    userInfo.setUserId(tmsResponse.getData().getUserId());
                    //设置请求头（tenantCode,Authorization）,以供后续请求使用
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", new StringBuilder("Bearer ").append(tmsResponse.getData().getTicket()).toString());
                    headers.put("tenantCode", "FKM");
                    headers.put("Accept-Language", "zh-CN,zh");
                    ApiHeaders.headers = headers;
                    owner.callback.onSuccess(userInfo);
                } else {
                    owner.callback.onError(tmsResponse.getMsg());
                }
            }
        } else if (owner.callback != null) {
            owner.callback.onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<TmsGatewayResponse<TmsGatewayUser>> call, Throwable t) {
        if (owner.callback != null) {
            owner.callback.onError(t.toString());
        }
    }
}
