/*
 * Shows the login form and hands every login attempt to LoginPresenter through the LoginContract
 * getters. The presenter answers through reset, onLoginSuccess or onLoginError. reset covers a
 * session held elsewhere. It disables login and remembers the user name, then the confirm dialog's
 * positive button goes to LoginConfirmListener. On success the employee code and token are stored,
 * and MainActivity later reads the code back as "username".
 */
package com.obvelix.loginmodule.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obvelix.baselib.widget.ScanEditText;
import com.obvelix.loginmodule.R;
import com.obvelix.loginmodule.bean.UserInfo;
import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.MainActivity;

import app.login.LoginPresenter;
import app.login.ui.LoginClickListener;
import app.login.ui.LoginConfirmListener;
import app.login.ui.LoginContract;
import app.login.ui.LoginKeyListener;
import app.update.UpdateManager;
import common.util.AppUtils;

/**
 * The launcher screen: checks for a newer release, then logs the user in (driver log-in, or
 * employee log-in when the box is ticked) and opens MainActivity.
 */
public class LoginActivity extends BaseActivity<LoginContract, LoginPresenter> implements LoginContract {

    /** False while a session conflict waits for the user's confirmation. */
    public boolean loginEnabled = true;
    /** The user name input. */
    public ScanEditText scanInput;
    /** The user name when the session conflict was reported. */
    public String cachedUsername;
    public EditText etPassword;
    public CheckBox cbEmployee;

    /**
     * Static access to presenter for the listener classes in app.login.ui, which hold this
     * activity.
     */
    public static LoginPresenter getPresenter(LoginActivity activity) {
        return activity.presenter;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        scanInput = findViewById(R.id.scan_username);
        etPassword = findViewById(R.id.et_password);
        cbEmployee = findViewById(R.id.cb_employee);
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
        etPassword.setOnKeyListener(new LoginKeyListener(this));
        // Runs on every creation of this screen, in parallel with the form being usable.
        new UpdateManager(this).checkUpdate();
    }

    @Override
    public String getUsername() {
        // The user name is taken from the same scan input method that reset uses to fill
        // cachedUsername.
        return scanInput.getCenterTextForOriginal();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getIdentificationCode() {
        // The device's ANDROID_ID is sent as the identification code.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean isEmployeeLogin() {
        return cbEmployee.isChecked();
    }

    /** The account has a session elsewhere: ask whether to log in anyway. */
    @Override
    public void reset() {
        // Nothing in this class sets it back to true, so re-enabling is left to
        // LoginConfirmListener or other code.
        loginEnabled = false;
        cachedUsername = scanInput.getCenterTextForOriginal();
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_txt_title)
                .setMessage(R.string.logged_hint)
                .setPositiveButton(R.string.dialog_txt_yes, new LoginConfirmListener(this))
                .setNegativeButton(R.string.dialog_txt_no, null)
                .show();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // Saved under "username", the key MainActivity.loadRole reads as userCode for the role
        // request.
        AppUtils.putValue(this, "username", userInfo.getEmpCode());
        AppUtils.putValue(this, "token", userInfo.getToken());
        // finish() removes the login screen, so Back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        // Errors only show a toast, and the form stays as it was for another try.
        showToast(msg);
    }
}
