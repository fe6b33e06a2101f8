package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption: the mode and the interval between
 * fixes in milliseconds.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only this mode exists here; the SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    public long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
