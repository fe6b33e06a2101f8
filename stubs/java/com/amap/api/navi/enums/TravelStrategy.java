package com.amap.api.navi.enums;

/**
 * Stand-in for the AMap navigation SDK's ride/walk route strategy.
 */
public enum TravelStrategy {
    SINGLE(1000), MULTIPLE(1001);

    private final int value;

    TravelStrategy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
