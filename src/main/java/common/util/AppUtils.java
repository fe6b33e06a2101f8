/*
 * Static helpers built around one SharedPreferences file: every getter and setter goes through
 * prefs, so the app and the navigation code share the same keys. Other groups build Retrofit
 * services over HttpClientFactory's client, format durations and distances, turn images into
 * rounded bitmaps or Base64 JPEG, map route wishes to strategy codes, and send raw HTTP requests
 * for the navigation engine, returning NetworkResponse objects that getHeaderString and
 * parseResponse unpack. No state is held beyond the preferences.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.obvelix.tms.driver.cloud2.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.navi.route.NetworkConfig;
import app.navi.route.NetworkResponse;
import app.navi.route.ParsedResult;
import com.autonavi.ae.guide.model.ServerErrorInfo;

import app.core.http.client.HttpClientFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's helpers: its preferences (file "mConfig"), toasts, Retrofit services and the texts
 * and pictures the screens show.
 */
public class AppUtils {

    /**
     * Shared file name; every read and write here uses it in private mode.
     */
    public static final String PREFS = "mConfig";

    /**
     * Builds a new Retrofit on each call: Gson for bodies, and the RxJava2 adapter so service
     * methods can return Rx types, as saveDriverLocation does in TmsService. Retrofit rejects a
     * baseUrl whose path does not end in '/'.
     */
    public static <T> T createService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(HttpClientFactory.createClient())
                // Call callbacks on the main thread, as Retrofit does by itself on Android only (not on the JVM)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(service);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null; a key stored as another type makes
        // getString throw ClassCastException.
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, so callers can't tell an unset key from a stored 0.
        return prefs(context).getInt(key, 0);
    }

    /**
     * Stores an Integer, Long, Boolean or Float as such, anything else as its text.
     */
    public static void putValue(Context context, String key, Object value) {
        // Each call opens its own editor; apply updates memory at once and writes to disk in the
        // background, so a read right after sees the new value.
        SharedPreferences.Editor editor = prefs(context).edit();
        // Each boxed type goes to its own typed put; a Double falls through to the last branch and
        // is stored as text, e.g. 1.5 as "1.5", which only getString can read back.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Passing null to putString removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 1 is open, any other closed.
     */
    public static String getStatusText(int status, Context context) {
        return context.getString(status == 1 ? R.string.txt_add_driver_11 : R.string.txt_add_driver_12);
    }

    /**
     * A drive time in seconds as hours and minutes.
     */
    public static String formatDuration(int seconds) {
        // Integer division drops the leftover seconds: 3725 s gives 1小时2分钟, and 119 s gives 1分钟.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * A distance in metres, in kilometres from 1000 m on.
     */
    public static String formatDistance(int meters) {
        // Below 1000 it shows whole metres, e.g. 999米; from 1000 on it shows one decimal, e.g.
        // 2187 gives 2.2公里. String.format uses the default locale, which picks the decimal mark.
        return meters < 1000 ? meters + "米" : String.format("%.1f公里", meters / 1000f);
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture scaled into width x height (less the inset on each side) with rounded corners.
     */
    public static Bitmap roundBitmap(Bitmap source, int width, int height, int radius, int inset) {
        // The output always has the requested size, and stays blank and transparent when source is
        // null.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (source == null) {
            return output;
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(inset, inset, width - inset, height - inset);
        // The rounded rectangle is the mask: SRC_IN then keeps source pixels only where the mask
        // is drawn, so the picture takes its corners and the inset margin stays transparent.
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source is stretched into the bounds, without keeping its aspect ratio.
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), bounds, paint);
        return output;
    }

    /**
     * The picture at path as JPEG of the given quality, in Base64; "" if it can't be read.
     */
    public static String imageToBase64(String path, int quality) {
        // Decodes at full size before compressing; quality runs 0 to 100, as Bitmap.compress takes
        // it.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the result on one line, with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // The navigation's (app/navi) preferences, files, route strategies and engine requests.

    public static SharedPreferences getPreferences(Context context) {
        // The same file as the app helpers above, so navigation keys sit beside the app's own.
        return prefs(context);
    }

    public static boolean getBoolean(Context context, String key, boolean fallback) {
        return prefs(context).getBoolean(key, fallback);
    }

    public static int getInt(Context context, String key, int fallback) {
        return prefs(context).getInt(key, fallback);
    }

    /**
     * These typed wrappers go through putValue, where the boxed type selects the typed put.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        putValue(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static String getDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static void clearTtsCache(Context context) {
        // Deletes only files directly inside files/tts. listFiles returns null when the folder is
        // missing, which skips the loop, and a subfolder that isn't empty stays, since File.delete
        // fails on it.
        File[] files = new File(getDataDir(context), "tts").listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    /**
     * The drive strategy code for the wishes: 10 and 12-20 ask for several routes, 0-9 for one
     * (cost: avoid tolls; hightspeed: highways first, which leaves out avoiding highways and tolls).
     */
    public static int convertStrategy(boolean congestion, boolean avoidhightspeed, boolean cost, boolean hightspeed, boolean multipleroute) {
        // The index adds congestion 1, avoid highways 2 and cost 4; e.g. congestion with cost
        // gives index 5, code 17.
        if (multipleroute) {
            // hightspeed takes precedence here, and the other flags are then ignored.
            if (hightspeed) return congestion ? 20 : 19;
            int[] codes = {10, 12, 13, 15, 14, 17, 16, 18};
            return codes[(congestion ? 1 : 0) + (avoidhightspeed ? 2 : 0) + (cost ? 4 : 0)];
        }
        // One route with highways avoided: 6, 7 with cost, 9 with cost and congestion; congestion
        // without cost still gives 6.
        if (avoidhightspeed) return cost ? (congestion ? 9 : 7) : 6;
        // Otherwise 0 for none, 1 for cost, 4 for congestion and 8 for both; hightspeed is not
        // read when multipleroute is false.
        return congestion ? (cost ? 8 : 4) : cost ? 1 : 0;
    }

    /** The route service's info codes are the calculation error codes. */
    public static int convertErrorCode(int infoCode) {
        return infoCode;
    }

    public static void recordCalcError(ServerErrorInfo info, int errorCode) {
        // Only logs a warning; nothing is rethrown or stored.
        Log.w("AppUtils", "route calculation error " + errorCode + " (service code " + info.infoCode + ")");
    }

    /** Frames a request body with the protocol version: a version line, then the body. */
    public static byte[] encodeBody(String version, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getBytes uses the platform default charset, UTF-8 on Android; e.g. version "1.0" yields
        // "1.0\n" followed by the body bytes.
        byte[] head = (version + "\n").getBytes();
        out.write(head, 0, head.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    public static NetworkResponse sendRequest(Context context, String url, int requestType, byte[] data) throws Exception {
        // Delegates with an empty path and no extra headers; null data makes it a GET.
        return sendRequest(context, url, data, "", null);
    }

    /**
     * POSTs the body (GET without one) to address + path with the headers (JSON text); the answer's
     * headers come back as JSON text too.
     */
    public static NetworkResponse sendRequest(Context context, String address, byte[] body, String path, String headers) throws Exception {
        // Address and path are joined as plain text, so the path must bring its own leading slash
        // where one is needed.
        HttpURLConnection connection = (HttpURLConnection) new URL(address + path).openConnection();
        try {
            connection.setConnectTimeout(NetworkConfig.connectionTimeout);
            connection.setReadTimeout(NetworkConfig.soTimeout);
            // Null or empty header text means no headers; getString turns non-text JSON values
            // into text.
            JSONObject sent = new JSONObject(TextUtils.isEmpty(headers) ? "{}" : headers);
            for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                String key = keys.next();
                connection.setRequestProperty(key, sent.getString(key));
            }
            if (body != null) {
                // setDoOutput switches HttpURLConnection to POST; without a body the request stays
                // a GET.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body);
            }
            // Status 400 and above read the error stream, since getInputStream throws for them;
            // getErrorStream can be null, which gives a null body.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] data = in == null ? null : in.readAllBytes();
            JSONObject received = new JSONObject();
            // Only the first value of each header is kept; the status line has a null key and is
            // skipped.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) received.put(header.getKey(), header.getValue().get(0));
            }
            return new NetworkResponse(data, received.toString());
        } finally {
            // Runs even when sending or reading fails; on success the body is already in memory.
            connection.disconnect();
        }
    }

    public static String getHeaderString(NetworkResponse response) {
        // A null response gives null headers.
        return response == null ? null : response.headers;
    }

    public static ParsedResult parseResponse(NetworkResponse response) {
        // A ParsedResult is built even for a null response, with a null body.
        return new ParsedResult(response == null ? null : response.body);
    }
}
