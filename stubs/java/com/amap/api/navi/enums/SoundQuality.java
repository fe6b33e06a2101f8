package com.amap.api.navi.enums;

/**
 * Stand-in for the AMap navigation SDK's voice quality setting.
 */
public enum SoundQuality {
    Low_Quality, High_Quality
}
