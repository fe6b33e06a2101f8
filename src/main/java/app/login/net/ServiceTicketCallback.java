/*
 * Handles the submitTicket reply. It keeps the returned service ticket on the manager and passes
 * it to the TMS gateway lookup, or else reports the HTTP message.
 */
package app.login.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceTicketCallback implements Callback<String> {

    public final LoginManager owner;

    public ServiceTicketCallback(LoginManager manager) {
        owner = manager;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body text is the ST itself. It is kept so TmsUserCallback can copy it into
            // UserInfo.
            owner.st = response.body();
            //取得ST后，去访问TMS网关
            LoginManager.fetchGatewayUser(owner, owner.st);
        } else if (owner.callback != null) {
            owner.callback.onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.callback != null) {
            owner.callback.onError(t.toString());
        }
    }
}
