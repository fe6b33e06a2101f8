package app.navi.route;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AMap cloud config service's client (the service can't be reached from here):
 * it works offline. A request for config blocks is answered, on the navigation's task thread, from
 * the last config kept in the app's files, cloud_config.json ({"data": {block: {...}}, "meta":
 * {"updateEnabled": bool}}), with the blocks asked for that it holds. A bare request (no blocks) has
 * nothing to fetch. Every request is logged in {@link #requests} (the block list, or null for a
 * bare one).
 */
public class CloudConfigClient {

    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public interface ConfigListener {
        void onConfigLoaded(ConfigResponse response);
    }

    public static class ConfigResponse {
        public JSONObject data;
        public ConfigMeta meta;

        public static class ConfigMeta {
            public boolean updateEnabled;
        }
    }

    public static void request(Context context, ExceptionLogConfig config, String blocks, ConfigListener listener) {
        requests.add(blocks);
        TaskExecutor.getExecutor().execute(() -> {
            try {
                listener.onConfigLoaded(answer(context, blocks));
            } catch (Exception e) {
                ErrorLogger.report(e, "CloudConfigClient", "request");
            }
        });
    }

    private static ConfigResponse answer(Context context, String blocks) throws Exception {
        File file = new File(context.getFilesDir(), "cloud_config.json");
        JSONObject kept = new JSONObject(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}");
        JSONObject keptData = kept.optJSONObject("data");
        ConfigResponse response = new ConfigResponse();
        response.data = new JSONObject();
        for (String block : blocks.split(";")) {
            if (keptData != null && keptData.has(block)) response.data.put(block, keptData.get(block));
        }
        JSONObject meta = kept.optJSONObject("meta");
        if (meta != null) {
            response.meta = new ConfigResponse.ConfigMeta();
            response.meta.updateEnabled = meta.optBoolean("updateEnabled");
        }
        return response;
    }

    public static void request(Context context, ExceptionLogConfig config, String blocks, Map<String, String> params) {
        requests.add(blocks);
    }

    /** "true"/"1" and "false"/"0"; anything else gives the fallback. */
    public static boolean parseBoolean(String value, boolean fallback) {
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) return true;
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) return false;
        return fallback;
    }
}
