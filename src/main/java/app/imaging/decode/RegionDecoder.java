package app.imaging.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface that allows to plug external image region decoding libraries.
 */
public interface RegionDecoder {

    /**
     * Reads the size of the image the uri points to.
     *
     * @param context application context useable to query resources.
     * @param uri     uri pointing to the resource to be decoded.
     * @return the width and height of the image.
     * @throws Exception if reading the data or decoding fails, the respective exception should be thrown.
     */
    Point readSize(Context context, Uri uri) throws Exception;

    /**
     * Decodes a region of the image.
     *
     * @param sRect   the rectangle the decoder should decode
     * @param sampleSize  see {@code BitmapFactory.Options.inSampleSize}
     * @return the decoded bitmap.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Tells if the decoder is ready to decode a region.
     *
     * @return true if the decoder is ready, otherwise false.
     */
    boolean isReady();

    /**
     * Called to notify the decoder that no further calls to {@link #decodeRegion(Rect, int)} happen
     * and the resource can be released.
     */
    void recycle();

}
