package app.imaging.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Interface that allows to plug external bitmap decoding libraries.
 */
public interface BitmapDecoder {

    /**
     * Decodes the whole image the uri points to.
     *
     * @param context application context useable to query resources.
     * @param uri     uri pointing to the resource to be decoded.
     * @return the decoded bitmap
     * @throws Exception if decoding bitmap fails or runs out memory, the respective exception should be thrown.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
