package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapTrafficStatus {
    private int length, status;

    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * This stub ignores the index; the SDK keeps it.
     */
    public void setLinkIndex(int index) {}
}
