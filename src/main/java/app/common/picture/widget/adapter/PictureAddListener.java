/*
 * Starts the picture library's camera screen for a result with REQUEST_CODE_PICTURE when the add
 * cell is tapped, using the activity that the PictureRecycler refers to.
 */
package app.common.picture.widget.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvelix.picture.library.PictureSelectorCameraEmptyActivity;
import com.obvelix.picture.library.recyclerview.PictureRecycler;

/**
 * The add cell: takes a photo through the picture library's camera screen, whose result (request
 * 909, the photo under "extra_result_media") the list's activity adds to the list.
 */
public class PictureAddListener implements View.OnClickListener {

    public static final int REQUEST_CODE_PICTURE = 909;

    public final PictureRecycler recycler;

    public PictureAddListener(PictureRecycler recycler) {
        this.recycler = recycler;
    }

    @Override
    public void onClick(View v) {
        // When activityReference yields no activity, the tap does nothing instead of starting an
        // intent without a context.
        Activity activity = recycler.activityReference.get();
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, PictureSelectorCameraEmptyActivity.class), REQUEST_CODE_PICTURE);
        }
    }
}
