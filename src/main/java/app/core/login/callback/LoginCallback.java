/*
 * Callback contract for a login attempt: it delivers either the assembled user info or one error
 * message text.
 */
package app.core.login.callback;

import com.obvelix.loginmodule.bean.UserInfo;

public interface LoginCallback {

    void onSuccess(UserInfo userInfo);

    void onError(String err);
}
