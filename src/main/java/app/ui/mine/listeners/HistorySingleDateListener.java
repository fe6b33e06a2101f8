/*
 * Receives the start date picked in the history calendar, stores it as startDate and shows it
 * alone in txtReserved with no 至, so a confirm runs the single-date query unless an end date is
 * picked next.
 */
package app.ui.mine.listeners;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;
import com.obvelix.tms.driver.ui.widgets.calendar.widget.CalendarView;

import java.util.Date;

public class HistorySingleDateListener implements CalendarView.OnStartTimeSelectListener {

    public final HistoryDispatchListActivity activity;

    public HistorySingleDateListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        if(date!=null) {
            activity.startDate = date;
            activity.txtReserved.setText( activity.formatDate(date));
        }
    }
}
