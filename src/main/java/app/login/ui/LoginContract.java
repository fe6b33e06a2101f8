/*
 * View contract for the login screen. It supplies the input fields and the employee flag, and
 * receives the login outcome.
 */
package app.login.ui;

import com.obvelix.loginmodule.bean.UserInfo;

import app.driver.mvp.BaseView;

/**
 * 登录账号视图
 */
public interface LoginContract extends BaseView {

    String getUsername();

    String getPassword();

    String getIdentificationCode();

    boolean isEmployeeLogin();

    void reset();
    //登录通知
    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String msg);
}
