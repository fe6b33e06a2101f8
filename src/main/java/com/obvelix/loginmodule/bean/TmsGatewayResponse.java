/*
 * Wraps every gateway reply. isSuccess compares code with SUCCESS, and msg explains a failure.
 */
package com.obvelix.loginmodule.bean;

/**
 * The reply of every TMS gateway call: code "200" means success; otherwise msg says why.
 */
public class TmsGatewayResponse<T> {

    public static final String SUCCESS = "200";

    private String code;
    private String msg;
    private T data;

    public TmsGatewayResponse() {
    }

    /**
     * Lets a reply be built in code, with no data, such as a local failure with its message.
     */
    public TmsGatewayResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        // SUCCESS goes first, so a null code simply means failure.
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
