/*
 * Abstract base whose constructor keeps nothing of its context or size. Each subclass turns the
 * given data into a bitmap through processBitmap.
 */
package app.navi.route;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads pictures of the given size; subclasses make each bitmap.
 */
public abstract class ImageLoader {

    public ImageLoader(Context context, int width, int height) {
    }

    public abstract Bitmap processBitmap(Object data);
}
