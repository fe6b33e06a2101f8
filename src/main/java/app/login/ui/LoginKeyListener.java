/*
 * Submits the login through the activity's presenter when the Enter key is pressed in the bound
 * view.
 */
package app.login.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.loginmodule.activity.LoginActivity;

import app.login.LoginPresenter;

public class LoginKeyListener implements View.OnKeyListener {
    public final LoginActivity activity;

    public LoginKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only on the Enter key-down and consumes it. Other events, including the Enter key-up,
     * return false and pass on, so one press triggers one login.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 如果输入法的回车键被点击这提交登录请求
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            LoginPresenter presenter = LoginActivity.getPresenter(activity);
            presenter.login();
            return true;
        }
        return false;
    }
}
