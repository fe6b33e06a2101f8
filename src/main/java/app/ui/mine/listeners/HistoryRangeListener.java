/*
 * Receives the end date picked in the history calendar and writes the range into txtReserved as
 * two formatted dates joined by 至, with the earlier date first.
 */
package app.ui.mine.listeners;

import android.util.Log;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;
import com.obvelix.tms.driver.ui.widgets.calendar.widget.CalendarView;

import java.util.Date;

public class HistoryRangeListener  implements CalendarView.OnEndTimeSelectListener{

    public final HistoryDispatchListActivity activity;

    public HistoryRangeListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // A null date is ignored and the previous text stays.
        if(date!=null) {
            // endDate keeps the picked date even when it is earlier than startDate; only the text
            // is reordered.
            activity.endDate = date;
            // The earlier of the two dates is shown first
            if(activity.startDate.before(date)) {
                Log.e(  "MainActivity", "起始时间：" +  activity.formatDate(activity.startDate)+ "，结束时间：" + activity.formatDate(activity.endDate)  );
                activity.txtReserved.setText( activity.formatDate(activity.startDate)  + "至" +  activity.formatDate(activity.endDate));
            } else {
                Log.e(  "MainActivity", "起始时间：" + activity.formatDate(activity.endDate) + "，结束时间：" +  activity.formatDate(activity.startDate)  );
                activity.txtReserved.setText( activity.formatDate(activity.endDate)  + "至" +  activity.formatDate(activity.startDate));
            }
        }
    }
}
