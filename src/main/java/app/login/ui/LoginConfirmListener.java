/*
 * Dialog button handler that confirms a login. It reads the username, password and identification
 * code from the presenter's view and validates them. It then builds a confirmed LoginParam and
 * sends it to the presenter's LoginManager, with a LoginViewCallback reporting back to the view.
 */
package app.login.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obvelix.loginmodule.R;
import com.obvelix.loginmodule.activity.LoginActivity;
import com.obvelix.loginmodule.bean.LoginParam;

import app.login.net.LoginManager;
import app.login.LoginPresenter;
import app.login.LoginViewCallback;

public class LoginConfirmListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //重新激活页面
        if (!activity.loginEnabled) {
            // When login is disabled, the cached username is put back into the scan input first.
            activity.scanInput.setCenterText(activity.cachedUsername);
        }
        //取得登录参数
        LoginPresenter presenter = activity.presenter;
        LoginContract loginView = presenter.getView();
        String username = loginView.getUsername();
        // The password is required only for employee logins.
        String password = loginView.getPassword();
        //校验用户名和密码
        if (TextUtils.isEmpty(username)) {
            //用户名为空
            loginView.showToast(R.string.toast_username_empty);
        } else if (TextUtils.isEmpty(password) && loginView.isEmployeeLogin()) {
            //密码为空
            loginView.showToast(R.string.toast_password_empty);
        } else {
            //显示加载等待框
            loginView.showLoading();
            //登录确认
            LoginParam param = new LoginParam();
            param.setUsername(username);
            param.setPassword(password);
            param.setIdentificationCode(loginView.getIdentificationCode());
            // Marks this request as a confirmed login, passed as the string "true".
            param.setConfirmLogin(String.valueOf(true));
            // This flag decides in LoginManager.login whether the password is AES-encrypted and
            // which endpoint is used.
            param.setEmployee(loginView.isEmployeeLogin());
            ((LoginManager) presenter.repository).login(param, new LoginViewCallback(presenter, loginView));
        }
        // The dialog closes on every path, including validation failures where no request is sent.
        dialog.dismiss();
    }
}
