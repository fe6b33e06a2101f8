/*
 * Describes where an image comes from: a resource ID, a bitmap already in memory, or a URI. Each
 * constructor sets exactly one of these three sources and leaves the other two null. Only the
 * bitmap constructor fills width and height and sets loaded to false. The other two constructors
 * leave the size at 0 and set loaded to true.
 */
package app.imaging.decode;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {

    public final Uri uri;
    public final Bitmap bitmap;
    public final Integer resourceId;
    public boolean loaded;

    public int width;
    public int height;
    public boolean preview;

    /**
     * Create an instance from a resource.
     *
     * @param resourceId resource ID.
     */
    public ImageSource(int resourceId) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resourceId;
        this.loaded = true;
    }

    /**
     * Create an instance from {@link android.graphics.Bitmap}.
     *
     * @param bitmap image to display
     * @param preview whether this bitmap is only a preview
     */
    public ImageSource(Bitmap bitmap, boolean preview) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.loaded = false;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.preview = preview;
    }

    /**
     * Create an instance from a URI. If a 'file:///' URI points to a file that does not exist,
     * the URI is decoded from UTF-8 and reparsed.
     *
     * @param uri image URI.
     */
    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Decoding failed. Just use the original.
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        this.loaded = true;
    }
}
