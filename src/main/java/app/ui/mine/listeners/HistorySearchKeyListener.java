/*
 * Attached as a key listener, it turns Enter into a reload of page 1 through the activity's static
 * requestDispatches. The range flag follows the same "至" rule the list's other loaders use.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

/**
 * On Enter key-down, requests page 1 of the history list. The range flag comes from txtShowTime
 * holding "至", not from the typed text. It returns true to consume Enter.
 */
public class HistorySearchKeyListener implements View.OnKeyListener {

    public final HistoryDispatchListActivity activity;

    public HistorySearchKeyListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is acted on, so one press sends one request. Key-up and every other key
        // return false and keep their default handling.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            String showTime = activity.txtShowTime.getText().toString();
            HistoryDispatchListActivity.requestDispatches(activity, 1, showTime.contains("至"), false);
            return true;
        }
        return false;
    }
}
