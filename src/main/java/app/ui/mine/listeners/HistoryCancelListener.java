/*
 * Closes the history time dialog without changing the selection or reloading anything.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

public class HistoryCancelListener implements  View.OnClickListener {

    public final HistoryDispatchListActivity activity ;

    public HistoryCancelListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.cancel();
    }
}
