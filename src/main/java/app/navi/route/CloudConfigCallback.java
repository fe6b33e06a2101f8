package app.navi.route;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amap.navicore.AMapNaviCoreLogger;

import org.json.JSONObject;

import common.util.AppUtils;

/**
 * Copies each config block of a cloud response into preferences. Each block has its own try, so
 * one malformed block is logged while the others still apply.
 */
public final class CloudConfigCallback implements CloudConfigClient.ConfigListener {
    public final Context context;

    public CloudConfigCallback(Context context) {
        this.context = context;
    }

    // 11K;001;14P;14Q;158;15F;15Q;168;16V;165;17K;17R;17E;185;186
    @Override
    public final void onConfigLoaded(CloudConfigClient.ConfigResponse cloudConfigResponse) {
        Context context1 = this.context;
        JSONObject data = cloudConfigResponse.data;
        CloudConfigClient.ConfigResponse.ConfigMeta meta = cloudConfigResponse.meta;
        // Without meta the cached flag is kept, so loadAuthConfig goes on using the last value.
        if (meta != null) {
            AppUtils.putBoolean(context1, "is_exception_log_update", meta.updateEnabled);
        }

        // 在线打车配置
        try {
            if (data != null && data.has("15F")) {
                JSONObject jsonObject = data.getJSONObject("15F");
                String str = jsonObject.optString("able");
                // Fallbacks differ per field: most flags pass true, but some blocks below pass
                // false.
                boolean z = CloudConfigClient.parseBoolean(str, true);
                AppUtils.putBoolean(context1, "online_car_hailing_able", z);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadOnlineCarHailingConfig(Context context, JSONObject jsonObject)");
        }

        // 在线TTS配置
        try {
            if (data != null && data.has("14P")) {
                JSONObject jsonObject = data.getJSONObject("14P");
                // optInt gives 0 and optBoolean gives false when a field is missing, and those
                // values go live in NaviSettings as well as in preferences.
                int i2 = jsonObject.optInt("bc");
                boolean z2 = jsonObject.optBoolean("able");
                NaviSettings.statisticsRate = i2;
                NaviSettings.statisticsEnabled = z2;
                AppUtils.putInt(context1, "tts_statistics_rate", i2);
                AppUtils.putBoolean(context1, "tts_statistics_able", z2);
            }

            if (data != null && data.has("14Q")) {
                JSONObject jsonObject = data.getJSONObject("14Q");
                String secret = jsonObject.optString("sc");
                String key = jsonObject.optString("ky");
                boolean z2 = jsonObject.optBoolean("able");
                // Key and secret are applied only as a pair. If either one is empty nothing is
                // written, not even the able flag.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
                    // The decoded values, not the received ones, are what NaviSettings and
                    // preferences hold.
                    key = StringCodec.decode(key);
                    secret = StringCodec.decode(secret);
                    NaviSettings.aliAccessKey = key;
                    NaviSettings.aliSecret = secret;
                    AppUtils.putString(context1, "t_a_i", key);
                    AppUtils.putString(context1, "t_a_s", secret);
                    AppUtils.putBoolean(context1, "tts_ali_able", z2);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadOnlineTtsConfig(Context context, JSONObject jsonObject)");
        }

        // 自定义TTS配置
        try {
            if (data != null && data.has("15Q")) {
                JSONObject jsonObject = data.getJSONObject("15Q");
                String str = jsonObject.optString("able");
                boolean z = CloudConfigClient.parseBoolean(str, true);
                String str1 = jsonObject.optString("force");
                boolean z2 = CloudConfigClient.parseBoolean(str1, true);

                AppUtils.putBoolean(context1, "tts_custom_able", z);
                AppUtils.putBoolean(context1, "tts_custom_forcible", z2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCustomTtsConfig(Context context, JSONObject jsonObject)");
        }

        // so 捕获配置
        try {
            if (data != null && data.has("16V")) {
                JSONObject jsonObject = data.getJSONObject("16V");
                String str = jsonObject.optString("di", "");
                boolean z = CloudConfigClient.parseBoolean(str, false);
                String str1 = jsonObject.optString("dis", "");
                // When "di" parses true, the block applies only if "dis" passes isValidString;
                // otherwise the whole block is skipped.
                if (!z || StringCodec.isValidString(str1)) {
                    String str2 = jsonObject.optString("able", "");
                    boolean z2 = CloudConfigClient.parseBoolean(str2, false);
                    String str3 = jsonObject.optString("isFilter", "");
                    boolean z3 = CloudConfigClient.parseBoolean(str3, true);
                    // A new config from createConfig is passed on each call instead of the one
                    // built in loadAuthConfig.
                    ExceptionLogConfig exConfig = NaviUtils.createConfig();
                    SoConfigManager.getInstance(exConfig).configure(context1, z2, z3);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "processSoCatchConfig(Context context, JSONObject jsonObject)");
        }

        // 车机网络定位
        try {
            if (data != null && data.has("165")) {
                JSONObject jsonObject = data.getJSONObject("165");
                String able = jsonObject.optString("able");
                boolean bool = CloudConfigClient.parseBoolean(able, true);
                String cache = jsonObject.optString("cache");
                boolean bool1 = CloudConfigClient.parseBoolean(cache, true);
                AppUtils.putBoolean(context1, "car_network_locate_able", bool);
                AppUtils.putBoolean(context1, "car_network_locate_cache", bool1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCarNetworkLocateConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("17K")) {
                JSONObject jsonObject = data.getJSONObject("17K");
                String able = jsonObject.optString("able");
                boolean bool = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context1, "tts_new_able", bool);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadTtsNewConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("17R")) {
                JSONObject jsonObject = data.getJSONObject("17R");
                String able = jsonObject.optString("able");
                boolean bool = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context1, "eyrie_view_able", bool);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadEyrieViewConfig(Context context, JSONObject jsonObject)");
        }

        // 全链日志配置
        try {
            if (data != null && data.has("17E")) {
                JSONObject jsonObject = data.getJSONObject("17E");
                String str = jsonObject.optString("able");
                // Fallbacks here are true for able and debugwrite and false for the other three.
                boolean z = CloudConfigClient.parseBoolean(str, true);
                String str1 = jsonObject.optString("mobile");
                boolean z2 = CloudConfigClient.parseBoolean(str1, false);
                String str2 = jsonObject.optString("debugwrite");
                boolean z3 = CloudConfigClient.parseBoolean(str2, true);
                String str3 = jsonObject.optString("debugupload");
                boolean z4 = CloudConfigClient.parseBoolean(str3, false);
                String str4 = jsonObject.optString("forcedUpload");
                boolean z5 = CloudConfigClient.parseBoolean(str4, false);

                AppUtils.putBoolean(context1, "full_link_log_able", z);
                AppUtils.putBoolean(context1, "full_link_log_mobile", z2);
                AppUtils.putBoolean(context1, "full_link_log_debug_write", z3);
                AppUtils.putBoolean(context1, "full_link_log_debug_upload", z4);
                AppUtils.putBoolean(context1, "full_link_log_forced_upload", z5);

                // The same five flags are pushed to the native logger right away; the argument
                // order must match updateConfig and the order the flags are stored in.
                AMapNaviCoreLogger.updateConfig(z, z2, z3, z4, z5);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        // 路线距离限制配置
        try {
            if (data != null && data.has("185")) {
                JSONObject jsonObject = data.getJSONObject("185");
                String str = jsonObject.optString("rideAble");
                boolean z = CloudConfigClient.parseBoolean(str, true);
                String str1 = jsonObject.optString("walkAble");
                boolean z2 = CloudConfigClient.parseBoolean(str1, true);
                String str2 = jsonObject.optString("truckAble");
                boolean z3 = CloudConfigClient.parseBoolean(str2, true);
                // When a length is missing or not a number, 1200, 100 and 5000 are used for ride,
                // walk and truck.
                int i1 = jsonObject.optInt("rideMaxLength", 1200);
                int i2 = jsonObject.optInt("walkMaxLength", 100);
                int i3 = jsonObject.optInt("truckMaxLength", 5000);

                AppUtils.putBoolean(context1, "route_dis_limit_ride_able", z);
                AppUtils.putBoolean(context1, "route_dis_limit_walk_able", z2);
                AppUtils.putBoolean(context1, "route_dis_limit_truck_able", z3);
                AppUtils.putInt(context1, "route_dis_limit_ride_max", i1);
                AppUtils.putInt(context1, "route_dis_limit_walk_max", i2);
                AppUtils.putInt(context1, "route_dis_limit_truck_max", i3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("186")) {
                JSONObject jsonObject = data.getJSONObject("186");
                String str = jsonObject.optString("able");
                boolean z = CloudConfigClient.parseBoolean(str, true);
                AppUtils.putBoolean(context1, "request_grid_cross_able", z);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        // Written on every response, even an empty one, so AuthUtils skips the daily request until
        // the date changes.
        AppUtils.getPreferences(context1).edit().putLong("cloud_update_timestamp", System.currentTimeMillis()).apply();
    }
}
