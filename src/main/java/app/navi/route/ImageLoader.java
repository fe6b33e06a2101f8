package app.navi.route;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads pictures of the given size; subclasses make each bitmap.
 */
public abstract class ImageLoader {

    public final Context context;
    public final int width, height;

    public ImageLoader(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public abstract Bitmap processBitmap(Object data);
}
