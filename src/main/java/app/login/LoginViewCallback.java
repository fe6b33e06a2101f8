/*
 * Forwards a login result to a view. Both outcomes first hide the loading indicator, then success
 * passes the user info and failure passes the message through unchanged, with no special case for
 * any message.
 */
package app.login;

import com.obvelix.loginmodule.bean.UserInfo;

import app.core.login.callback.LoginCallback;
import app.login.ui.LoginContract;

public class LoginViewCallback implements LoginCallback {

    public final LoginContract view;

    public LoginViewCallback(LoginPresenter presenter, LoginContract loginView) {
        view = loginView;
    }

    @Override
    public void onSuccess(UserInfo data) {
        view.hideLoading();
        view.onLoginSuccess(data);
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.onLoginError(msg);
    }
}
