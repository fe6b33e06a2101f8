/*
 * Builds the history list's date sheet on first click and stores its dialog, calendar, label and
 * button in the activity's fields. Later clicks reuse the stored dialog. The three listener
 * classes receive the activity, so they can read and write the same fields this method fills in.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

import app.tms.driver.core.ui.dialog.SheetDialog;

/**
 * Opens the calendar sheet, built on first use: the first picked day goes to
 * HistorySingleDateListener, the second to HistoryRangeListener, and its button to
 * HistoryConfirmListener.
 */
public class HistorySelectTimeClickListener implements View.OnClickListener {

    public final HistoryDispatchListActivity activity;

    public HistorySelectTimeClickListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // secondDialog doubles as the "already built" flag, and nothing here resets it.
        if (activity.secondDialog == null) {
            activity.secondDialog = new SheetDialog(activity);
            View contentView = View.inflate(activity, R.layout.dialog_select_time, null);
            activity.calendarView = contentView.findViewById(R.id.calendar_view);
            activity.txtReserved = contentView.findViewById(R.id.txt_reserved);
            activity.btnSubmit = contentView.findViewById(R.id.btn_submit);
            activity.calendarView.setSTimeSelListener(new HistorySingleDateListener(activity));
            activity.calendarView.setETimeSelListener(new HistoryRangeListener(activity));
            activity.btnSubmit.setOnClickListener(new HistoryConfirmListener(activity));
            // The content is set only once, at build time, and then just shown on later clicks.
            activity.secondDialog.setContentView(contentView);
        }
        // Runs on every click, whether or not the sheet was just built.
        activity.secondDialog.show();
    }
}
