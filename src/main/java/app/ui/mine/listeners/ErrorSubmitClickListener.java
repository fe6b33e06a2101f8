/*
 * Cancels the activity's dialog field, which is a separate dialog from the calendar's
 * secondDialog. It starts no reload.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

/**
 * Closes the date sheet of the error list.
 */
public class ErrorSubmitClickListener implements View.OnClickListener {

    public final ErrorDispatchListActivity activity;

    public ErrorSubmitClickListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel(), unlike dismiss(), also notifies any cancel listener set on that dialog.
        activity.dialog.cancel();
    }
}
