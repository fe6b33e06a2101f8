/*
 * Confirms the calendar choice of HistoryDispatchListActivity: it closes the second dialog,
 * reloads page 1 for the text in txtReserved, then makes that text the shown and selected time.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

public class HistoryConfirmListener implements View.OnClickListener {

    public final HistoryDispatchListActivity activity;

    public HistoryConfirmListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.secondDialog.dismiss();

        String reserved = activity.txtReserved.getText().toString();
        // A 至 in txtReserved, written by HistoryRangeListener, selects the range query; a single
        // date selects the other one.
        if (reserved.contains("至")) {
            HistoryDispatchListActivity.requestDispatches(activity, 1, true, false);
        } else {
            HistoryDispatchListActivity.requestDispatches(activity, 1, false, false);
        }

        activity.txtShowTime.setText(reserved);

        activity.selectedTime = reserved;
        activity.tabIndex = -1;
    }
}
