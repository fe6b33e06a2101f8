/*
 * Sets the history list to the last month: startDate and endDate are stored, and the label
 * "start至end" goes to selectedTime and txtShowTime. Page 1 is loaded with edtSearch's text. The
 * inline pageNum = 1 resets the page counter.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

import app.driver.presenter.HistoryCarPresenter;
import org.joda.time.DateTime;

/**
 * Preset 1 loads page 1 of the history from a month ago to today, shown as "start至end".
 */
public class HistoryTotalClickListener implements View.OnClickListener {

    public final HistoryDispatchListActivity activity;

    public HistoryTotalClickListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Joda's minusMonths clamps to the last valid day, so on March 31 the start becomes the
        // last day of February.
        activity.startDate = new DateTime().minusMonths(1).toDate();
        activity.endDate = new DateTime().toDate();
        activity.selectedTime = activity.formatDate(activity.startDate) + "至" + activity.formatDate(activity.endDate);
        activity.txtShowTime.setText(activity.selectedTime);
        ((HistoryCarPresenter) activity.presenter).loadHistoryCars(
                activity.formatDate(activity.startDate),
                activity.formatDate(activity.endDate),
                activity.edtSearch.getText(), activity.pageNum = 1, false);

        // tabIndex 1 records this preset after the sheet closes.
        activity.dialog.cancel();
        activity.tabIndex = 1;
    }
}
