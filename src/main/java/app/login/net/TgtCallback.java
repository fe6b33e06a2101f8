/*
 * Handles the form-login reply for non-employee users. It parses LoginResponse<TgtInfo> with Gson,
 * stores both TGT and ST from one reply, and goes straight to the TMS gateway lookup. A 401 body
 * goes to LoginManager.parseErrorBody, and other failures reach owner.callback.onError.
 */
package app.login.net;

import android.util.Log;

import com.obvelix.loginmodule.bean.LoginResponse;
import com.obvelix.loginmodule.bean.TgtInfo;

import app.log.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TgtCallback implements Callback<String> {

    public final LoginManager owner;

    public TgtCallback(LoginManager manager) {
        owner = manager;
    }

    /**
     * Either hands the ST to the gateway step or reports exactly one error.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // The anonymous subclass keeps the generic type, so Gson builds TgtInfo for the data
            // field.
            TypeToken<LoginResponse<TgtInfo>> type = new TypeToken<LoginResponse<TgtInfo>>() {
            };
            LoginResponse<TgtInfo> loginResponse;
            try {
                loginResponse = new Gson().fromJson(body, type.getType());
            } catch (JsonSyntaxException ex) {
                owner.callback.onError(ex.getMessage());
                LogUtil.getInstance().error(ex.getMessage());
                return;
            }
            if (loginResponse != null) {
                if (loginResponse.isLoginSuccess()) {
                    TgtInfo tgtInfo = loginResponse.getData();
                    // Both tickets arrive together, so the submitTicket step of the employee path
                    // is skipped.
                    owner.tgt = tgtInfo.getTgt();
                    owner.st = tgtInfo.getSt();
                    LoginManager.fetchGatewayUser(owner, owner.st);
                } else {
                    // A 400-type failure reports the error code instead of the message text.
                    if (loginResponse.isErrorCode400()) {
                        owner.callback.onError(loginResponse.getErrCode());
                    } else {
                        owner.callback.onError(loginResponse.getMsg());
                    }
                }
            } else {
                owner.callback.onError("LoginResponse is null");
                LogUtil.getInstance().error("LoginResponse is null");
            }
        } else {
            // Every non-401 error, 500 included, reports the code and message run together and
            // logs the full response.
            if (response.code() == 401) {
                LoginManager.parseErrorBody(owner, response.errorBody());
            } else {
                owner.callback.onError(response.code() + response.message());
                Log.e("Login failed : -->", response.toString());
            }
        }
    }

    /**
     * Transport or conversion failure, reported only when a callback is present.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.getInstance().error(t.getMessage());
        if (owner.callback != null) {
            owner.callback.onError(t.toString());
        }
    }
}
