package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapCalcRouteResult {
    private int errorCode, calcRouteType;
    private int[] routeid;
    private String errorDescription, errorDetail;

    public AMapCalcRouteResult() {
    }

    public AMapCalcRouteResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public int getCalcRouteType() { return calcRouteType; }
    public void setCalcRouteType(int calcRouteType) { this.calcRouteType = calcRouteType; }
    public int[] getRouteid() { return routeid; }
    public void setRouteid(int[] routeid) { this.routeid = routeid; }
    public String getErrorDescription() { return errorDescription; }
    public void setErrorDescription(String errorDescription) { this.errorDescription = errorDescription; }
    public String getErrorDetail() { return errorDetail; }
    public void setErrorDetail(String errorDetail) { this.errorDetail = errorDetail; }
}
