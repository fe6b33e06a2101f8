package app.imaging.decode;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obvelix.tms.driver.AppTestBase;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * An image source for a file URI, decoded by the decoder class its caller hands in.
 */
public class ImageSourceTest extends AppTestBase {

    /** The caller's decoder: the file the URI names. */
    public static class FileDecoder implements BitmapDecoder {
        @Override
        public Bitmap decode(Context context, Uri uri) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
    }

    @Test
    public void encodedFileUriIsReparsedAndDecoded() throws Exception {
        File file = new File(context().getCacheDir(), "站点 照片.png");
        // The JDK's ImageIO writes the file, so the test doesn't depend on the Android encoder to
        // create it.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);

        ImageSource source = new ImageSource(Uri.fromFile(file));
        assertEquals(file.getPath(), source.uri.getPath());
        // Expects the text form to hold the path exactly as written, with no percent escapes.
        assertEquals("file://" + file.getPath(), source.uri.toString());

        BitmapDecoder decoder = new ClassFactory<BitmapDecoder>(FileDecoder.class).create();
        Bitmap bitmap = decoder.decode(context(), source.uri);
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }
}
