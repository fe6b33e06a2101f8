package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapCarInfo {
    private String carNumber;
    private boolean restriction;

    public String getCarNumber() { return carNumber; }
    public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
    public boolean isRestriction() { return restriction; }
    public void setRestriction(boolean restriction) { this.restriction = restriction; }
}
