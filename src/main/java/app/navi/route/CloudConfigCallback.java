/*
 * Applies one cloud config reply. The meta update flag is stored first. Then each known section
 * present in data is parsed and written to app preferences. Some sections also update NaviSettings
 * static fields, AMapNaviCoreLogger or SoConfigManager so the running process changes at once.
 * Each section has its own try block, so a malformed section is logged and skipped and later
 * sections still run. Last, cloud_update_timestamp is stamped, and AuthUtils.loadAuthConfig reads
 * it to limit its extra request to once per day.
 */
package app.navi.route;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amap.navicore.AMapNaviCoreLogger;

import org.json.JSONObject;

import common.util.AppUtils;

public final class CloudConfigCallback implements CloudConfigClient.ConfigListener {
    /**
     * Every preference write and the SoConfigManager call use this context.
     */
    public final Context context;

    public CloudConfigCallback(Context context) {
        this.context = context;
    }

    // 11K;001;14P;14Q;158;15F;15Q;168;16V;165;17K;17R;17E;185;186
    @Override
    public final void onConfigLoaded(CloudConfigClient.ConfigResponse cloudConfigResponse) {
        // data may be null, so each section checks it before calling has().
        JSONObject data = cloudConfigResponse.data;
        CloudConfigClient.ConfigResponse.ConfigMeta meta = cloudConfigResponse.meta;
        // Without meta the cached flag is kept, so loadAuthConfig goes on using the last value.
        if (meta != null) {
            AppUtils.putBoolean(context, "is_exception_log_update", meta.updateEnabled);
        }

        // 在线打车配置
        try {
            // JSONObject.optString gives "" for a missing field, so parseBoolean gets an empty
            // string with true as its second argument.
            if (data != null && data.has("15F")) {
                JSONObject jsonObject = data.getJSONObject("15F");
                String able = jsonObject.optString("able");
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context, "online_car_hailing_able", enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadOnlineCarHailingConfig(Context context, JSONObject jsonObject)");
        }

        // 在线TTS配置
        try {
            if (data != null && data.has("14P")) {
                JSONObject jsonObject = data.getJSONObject("14P");
                // Unlike the string fields parsed elsewhere, optInt and optBoolean fall back to 0
                // and false. A 14P section with no fields therefore stores rate 0 and disabled.
                int rate = jsonObject.optInt("bc");
                boolean enabled = jsonObject.optBoolean("able");
                // The static fields act for the current process, and the preferences keep the
                // values for later launches.
                NaviSettings.statisticsRate = rate;
                NaviSettings.statisticsEnabled = enabled;
                AppUtils.putInt(context, "tts_statistics_rate", rate);
                AppUtils.putBoolean(context, "tts_statistics_able", enabled);
            }

            if (data != null && data.has("14Q")) {
                JSONObject jsonObject = data.getJSONObject("14Q");
                String secret = jsonObject.optString("sc");
                String key = jsonObject.optString("ky");
                boolean enabled = jsonObject.optBoolean("able");
                // Nothing in this section is stored unless both ky and sc are non-empty; in that
                // case the able flag is dropped too. The values are decoded once here and stored
                // decoded.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
                    key = StringCodec.decode(key);
                    secret = StringCodec.decode(secret);
                    NaviSettings.aliAccessKey = key;
                    NaviSettings.aliSecret = secret;
                    AppUtils.putString(context, "t_a_i", key);
                    AppUtils.putString(context, "t_a_s", secret);
                    AppUtils.putBoolean(context, "tts_ali_able", enabled);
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
                String able = jsonObject.optString("able");
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                String force = jsonObject.optString("force");
                // The able and force flags are parsed the same way, both with true as the second
                // argument, and stored side by side.
                boolean forcible = CloudConfigClient.parseBoolean(force, true);

                AppUtils.putBoolean(context, "tts_custom_able", enabled);
                AppUtils.putBoolean(context, "tts_custom_forcible", forcible);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCustomTtsConfig(Context context, JSONObject jsonObject)");
        }

        // so 捕获配置
        try {
            if (data != null && data.has("16V")) {
                JSONObject jsonObject = data.getJSONObject("16V");
                String di = jsonObject.optString("di", "");
                // Here the second argument is false, unlike most sections. When di parses true,
                // dis must pass StringCodec.isValidString or the whole section is skipped. When di
                // is false or missing, the section applies without checking dis.
                boolean diEnabled = CloudConfigClient.parseBoolean(di, false);
                String dis = jsonObject.optString("dis", "");
                if (!diEnabled || StringCodec.isValidString(dis)) {
                    String able = jsonObject.optString("able", "");
                    boolean enabled = CloudConfigClient.parseBoolean(able, false);
                    String isFilter = jsonObject.optString("isFilter", "");
                    // able takes false and isFilter takes true as the second argument, so a
                    // section with only di set passes enabled false and filter true.
                    boolean filter = CloudConfigClient.parseBoolean(isFilter, true);
                    // A new config from createConfig is passed on each call instead of the one
                    // built in loadAuthConfig.
                    ExceptionLogConfig exConfig = NaviUtils.createConfig();
                    // The enabled and filter flags go straight to SoConfigManager and are not
                    // written to preferences here.
                    SoConfigManager.getInstance(exConfig).configure(context, enabled, filter);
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
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                String cache = jsonObject.optString("cache");
                // The location flag and its cache flag are parsed with true as the second argument
                // and stored as two separate keys.
                boolean cacheEnabled = CloudConfigClient.parseBoolean(cache, true);
                AppUtils.putBoolean(context, "car_network_locate_able", enabled);
                AppUtils.putBoolean(context, "car_network_locate_cache", cacheEnabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCarNetworkLocateConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("17K")) {
                JSONObject jsonObject = data.getJSONObject("17K");
                String able = jsonObject.optString("able");
                // A present 17K section with a missing able field goes to parseBoolean with true
                // as the second argument.
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context, "tts_new_able", enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadTtsNewConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("17R")) {
                JSONObject jsonObject = data.getJSONObject("17R");
                String able = jsonObject.optString("able");
                // Same one-flag pattern as 17K, stored under eyrie_view_able.
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context, "eyrie_view_able", enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadEyrieViewConfig(Context context, JSONObject jsonObject)");
        }

        // 全链日志配置
        try {
            if (data != null && data.has("17E")) {
                JSONObject jsonObject = data.getJSONObject("17E");
                String ableText = jsonObject.optString("able");
                // Of the five flags, able and debugwrite take true as the second argument, and
                // mobile, debugupload and forcedUpload take false.
                boolean able = CloudConfigClient.parseBoolean(ableText, true);
                String mobileText = jsonObject.optString("mobile");
                boolean mobile = CloudConfigClient.parseBoolean(mobileText, false);
                String debugWriteText = jsonObject.optString("debugwrite");
                boolean debugWrite = CloudConfigClient.parseBoolean(debugWriteText, true);
                String debugUploadText = jsonObject.optString("debugupload");
                boolean debugUpload = CloudConfigClient.parseBoolean(debugUploadText, false);
                String forcedUploadText = jsonObject.optString("forcedUpload");
                boolean forcedUpload = CloudConfigClient.parseBoolean(forcedUploadText, false);

                AppUtils.putBoolean(context, "full_link_log_able", able);
                AppUtils.putBoolean(context, "full_link_log_mobile", mobile);
                AppUtils.putBoolean(context, "full_link_log_debug_write", debugWrite);
                AppUtils.putBoolean(context, "full_link_log_debug_upload", debugUpload);
                AppUtils.putBoolean(context, "full_link_log_forced_upload", forcedUpload);

                // The same five values are stored and then pushed to the logger, so the running
                // logger changes without waiting for a restart.
                AMapNaviCoreLogger.updateConfig(able, mobile, debugWrite, debugUpload, forcedUpload);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        // 路线距离限制配置
        try {
            if (data != null && data.has("185")) {
                JSONObject jsonObject = data.getJSONObject("185");
                String rideText = jsonObject.optString("rideAble");
                boolean rideAble = CloudConfigClient.parseBoolean(rideText, true);
                String walkText = jsonObject.optString("walkAble");
                boolean walkAble = CloudConfigClient.parseBoolean(walkText, true);
                String truckText = jsonObject.optString("truckAble");
                boolean truckAble = CloudConfigClient.parseBoolean(truckText, true);
                // A missing or non-numeric length falls back to 1200, 100 and 5000 for ride, walk
                // and truck. The enable flags parse with true as the second argument.
                int rideMax = jsonObject.optInt("rideMaxLength", 1200);
                int walkMax = jsonObject.optInt("walkMaxLength", 100);
                int truckMax = jsonObject.optInt("truckMaxLength", 5000);

                AppUtils.putBoolean(context, "route_dis_limit_ride_able", rideAble);
                AppUtils.putBoolean(context, "route_dis_limit_walk_able", walkAble);
                AppUtils.putBoolean(context, "route_dis_limit_truck_able", truckAble);
                AppUtils.putInt(context, "route_dis_limit_ride_max", rideMax);
                AppUtils.putInt(context, "route_dis_limit_walk_max", walkMax);
                AppUtils.putInt(context, "route_dis_limit_truck_max", truckMax);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (data != null && data.has("186")) {
                JSONObject jsonObject = data.getJSONObject("186");
                String able = jsonObject.optString("able");
                // A present 186 section with a missing able field goes to parseBoolean with true
                // as the second argument.
                boolean enabled = CloudConfigClient.parseBoolean(able, true);
                AppUtils.putBoolean(context, "request_grid_cross_able", enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        // The timestamp is written even when data is null or every section failed. This write is
        // not under the AuthUtils class lock, so AuthUtils can read it mid-check.
        AppUtils.getPreferences(context).edit().putLong("cloud_update_timestamp", System.currentTimeMillis()).apply();
    }
}
