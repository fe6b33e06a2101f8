/*
 * Typed reply envelope whose payload type T is chosen per call; the fields are private, with
 * getters and no setters or constructor, so code outside can only read them.
 */
package com.obvelix.tms.driver.network;

/**
 * The reply of the spider router: the call went through when spiderSuccess is set, and the
 * business call succeeded when status is 1.
 */
public class Result<T> {

    private boolean spiderSuccess;
    private String spimessage;
    private int status;
    private String msg;
    private T data;

    public boolean isSpiderSuccess() {
        return spiderSuccess;
    }

    public String getSpimessage() {
        return spimessage;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
