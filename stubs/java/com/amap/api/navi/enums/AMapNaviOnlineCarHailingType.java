package com.amap.api.navi.enums;

/**
 * Stand-in for the AMap navigation SDK's ride-hailing mode.
 */
public enum AMapNaviOnlineCarHailingType {
    NONE(0), PICKUP(1), TRANSPORT(2);

    private final int value;

    AMapNaviOnlineCarHailingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
