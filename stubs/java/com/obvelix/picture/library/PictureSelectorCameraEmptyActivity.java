package com.obvelix.picture.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.obvelix.picture.library.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the picture library's camera-only picker screen (the library is not served): it
 * opens the camera on a file of its own under external storage "TmsDriver/" (shared through the
 * app's FileProvider "&lt;pkg&gt;.file.provider") and, once a photo was written there, returns it
 * as a one-item LocalMedia list under "extra_result_media".
 */
public class PictureSelectorCameraEmptyActivity extends Activity {

    public static final String EXTRA_RESULT_MEDIA = "extra_result_media";
    private static final int REQUEST_CAMERA = 1;

    public File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(Environment.getExternalStorageDirectory(), "TmsDriver");
        dir.mkdirs();
        photo = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".file.provider", photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && photo.length() > 0) {
            ArrayList<LocalMedia> media = new ArrayList<>();
            media.add(new LocalMedia(photo.getPath()));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_MEDIA, media));
        }
        finish();
    }
}
