/*
 * Holds one response envelope: a success flag, a status code, an error detail, a typed business
 * payload and a further detail message, each reachable as a public field and through a
 * getter/setter pair.
 */
package com.obvelix.loginmodule.update;

public class AppResponse<T> {

    /**
     * Starts as true, so a response whose flag is never set reads as successful.
     */
    public boolean success = true;

    public String code; //状态码

    public String errorMsg; // 错误原因详情

    public T data; // 返回业务数据

    public String detailMessage; // 详细信息

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while success and data are printed bare; a null
        // field prints as null.
        return "AppResponse{" +
                "success=" + success +
                ", code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                ", detailMessage='" + detailMessage + '\'' +
                '}';
    }
}
