/*
 * Starts a login through the activity's presenter when the bound view is clicked.
 */
package app.login.ui;

import android.view.View;

import com.obvelix.loginmodule.activity.LoginActivity;

import app.login.LoginPresenter;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The presenter is fetched on each click rather than held by the listener.
        LoginPresenter presenter = LoginActivity.getPresenter(activity);
        presenter.login();
    }
}
