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
import android.util.Base64;
import android.widget.Toast;

import com.obvelix.tms.driver.cloud2.R;

import java.io.ByteArrayOutputStream;

import app.core.http.client.HttpClientFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's helpers: its preferences (file "mConfig"), toasts, Retrofit services and the texts
 * and pictures the screens show.
 */
public class AppUtils {

    public static final String PREFS = "mConfig";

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
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * Stores an Integer, Long, Boolean or Float as such, anything else as its text.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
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
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * A distance in metres, in kilometres from 1000 m on.
     */
    public static String formatDistance(int meters) {
        return meters < 1000 ? meters + "米" : String.format("%.1f公里", meters / 1000f);
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture scaled into width x height (less the inset on each side) with rounded corners.
     */
    public static Bitmap roundBitmap(Bitmap source, int width, int height, int radius, int inset) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (source == null) {
            return output;
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(inset, inset, width - inset, height - inset);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), bounds, paint);
        return output;
    }

    /**
     * The picture at path as JPEG of the given quality, in Base64; "" if it can't be read.
     */
    public static String imageToBase64(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
