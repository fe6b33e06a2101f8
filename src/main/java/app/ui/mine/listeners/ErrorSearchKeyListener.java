/*
 * Reloads page 1 of ErrorDispatchListActivity's error records when Enter is pressed, telling
 * requestDispatches whether the shown time is a range.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

public class ErrorSearchKeyListener implements View.OnKeyListener {

    public final ErrorDispatchListActivity activity ;

    public ErrorSearchKeyListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            String searchText = activity.txtShowTime.getText().toString();
            // A 至 in txtShowTime marks a range, as written by the range preset; without it the
            // text is a single date and the third argument is false.
            if (searchText.contains("至")) {
                ErrorDispatchListActivity.requestDispatches(activity, 1, true, false);
            } else {
                ErrorDispatchListActivity.requestDispatches(activity, 1, false, false);
            }
            return true;
        }
        return false;
    }
}
