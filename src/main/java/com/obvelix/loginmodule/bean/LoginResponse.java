/*
 * Wraps the SSO login reply. Callers test success first, then errCode, with data holding the
 * payload of type T.
 */
package com.obvelix.loginmodule.bean;

/**
 * The SSO log-in reply: success, or errCode ("400" = the account has a session elsewhere) and msg.
 */
public class LoginResponse<T> {

    private boolean success;
    private String errCode;
    private String msg;
    private T data;

    public boolean isLoginSuccess() {
        return success;
    }

    public boolean isErrorCode400() {
        // The constant is compared first, so a missing errCode gives false instead of throwing.
        return "400".equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
