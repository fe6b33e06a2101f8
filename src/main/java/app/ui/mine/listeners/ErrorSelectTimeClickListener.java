/*
 * Builds the error list's date sheet once and keeps it in the activity's fields, so later clicks
 * reuse the same dialog and its picks. The calendar's two pick callbacks write startDate and
 * endDate and build the label in txtReserved. Confirm copies that label into txtShowTime and
 * selectedTime. The refresh listener later reads the same label for its range flag.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

import app.tms.driver.core.ui.dialog.SheetDialog;

/**
 * Opens the calendar sheet of the error list, built on first use. The first picked day is shown
 * alone, the second completes "start至end" (earlier date first); confirm loads page 1 of that
 * day or range and shows it in txtShowTime.
 */
public class ErrorSelectTimeClickListener implements View.OnClickListener {

    public final ErrorDispatchListActivity activity;

    public ErrorSelectTimeClickListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // secondDialog is null only before the first click, and it is never cleared here.
        if (activity.secondDialog == null) {
            activity.secondDialog = new SheetDialog(activity);
            View contentView = View.inflate(activity, R.layout.dialog_select_time, null);
            activity.calendarView = contentView.findViewById(R.id.calendar_view);
            activity.txtReserved = contentView.findViewById(R.id.txt_reserved);
            activity.btnSubmit = contentView.findViewById(R.id.btn_submit);
            // A new first pick replaces the label with a single day, dropping any earlier range.
            activity.calendarView.setSTimeSelListener(date -> {
                activity.startDate = date;
                activity.txtReserved.setText(activity.formatDate(date));
            });
            activity.calendarView.setETimeSelListener(date -> {
                activity.endDate = date;
                // Date.before is strict, so a second pick on the same instant as startDate prints
                // that date twice. A start on the 5th with a second pick on the 3rd prints
                // "3rd至5th", earlier date first.
                boolean startFirst = activity.startDate.before(date);
                activity.txtReserved.setText(activity.formatDate(startFirst ? activity.startDate : date) + "至"
                        + activity.formatDate(startFirst ? date : activity.startDate));
            });
            activity.btnSubmit.setOnClickListener(button -> {
                // The sheet is closed before the reload starts.
                activity.secondDialog.dismiss();
                String reserved = activity.txtReserved.getText().toString();
                // The range flag comes from the label's "至", matching how ErrorRefreshListener
                // decides it.
                ErrorDispatchListActivity.requestDispatches(activity, 1, reserved.contains("至"), false);
                activity.txtShowTime.setText(reserved);
                activity.selectedTime = reserved;
                activity.tabIndex = -1;
            });
            activity.secondDialog.setContentView(contentView);
        }
        activity.secondDialog.show();
    }
}
