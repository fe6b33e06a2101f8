/*
 * Returns a device id. It tries ANDROID_ID first, then the "device_id" preference. Only when both
 * are empty does it create a random UUID, which it stores so later calls return the same id.
 */
package app.navi.route;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import common.util.AppUtils;

/**
 * The device id: Android's id, or else one made once and kept in the preferences.
 */
public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) id = AppUtils.getString(context, "device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AppUtils.putString(context, "device_id", id);
        }
        return id;
    }
}
