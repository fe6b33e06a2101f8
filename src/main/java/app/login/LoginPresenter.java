/*
 * Checks the username and password the attached view supplies, builds a login request and hands it
 * to the login manager, then sends the asynchronous result back to that view. A username is always
 * required, while an empty password is rejected only for employee login. A view must be attached
 * when login runs, and the callback keeps using that same view reference when the result arrives.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import com.obvelix.loginmodule.R;
import com.obvelix.loginmodule.bean.LoginParam;
import com.obvelix.loginmodule.bean.UserInfo;

import app.core.login.callback.LoginCallback;
import app.login.net.LoginApi;
import app.login.net.LoginManager;
import app.login.ui.LoginContract;
import app.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract> {

    /**
     * The constructor sets this to a LoginManager, and login casts it back to that class, so any
     * replacement must be a LoginManager.
     */
    public LoginApi repository;

    public LoginPresenter(Context context) {
        repository = new LoginManager();
    }

    public void login() {
        LoginContract view = getView();
        String username = view.getUsername();
        String password = view.getPassword();

        if (TextUtils.isEmpty(username)) {
            view.showToast(R.string.toast_username_empty);
            return;
        }

        if(TextUtils.isEmpty(password)){
            // A non-employee login goes on with an empty password.
            if(view.isEmployeeLogin()){
                view.showToast(R.string.toast_password_empty);
                return;
            }

        }
        view.showLoading();
        LoginParam loginParam = new LoginParam();
        loginParam.setUsername(username);
        loginParam.setPassword(password);
        loginParam.setIdentificationCode(view.getIdentificationCode());
        // The confirm flag always starts out as the text "false".
        loginParam.setConfirmLogin(String.valueOf(false));
        loginParam.setEmployee(view.isEmployeeLogin());
        ((LoginManager) repository).login(
                loginParam,
                new LoginCallback() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        view.hideLoading();
                        view.onLoginSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        view.hideLoading();
                        // An error message of exactly "400" resets the view instead of showing the
                        // message.
                        if ("400".equals(msg)) {
                            view.reset();
                        } else
                            view.onLoginError(msg);
                    }
                }
        );
    }

}
