/*
 * Handles the one-month preset of ErrorDispatchListActivity's time dialog: it sets the range from
 * one month ago to now, shows that range and loads page 1 of error records for it, filtered by the
 * order number typed in edtSearch.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

import app.driver.presenter.ErrorCarPresenter;
import org.joda.time.DateTime;


public class ErrorRangeClickListener implements View.OnClickListener {

    public final ErrorDispatchListActivity activity;

    public ErrorRangeClickListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String orderNumber = activity.edtSearch.getText();

        activity.startDate = new DateTime().minusMonths(1).toDate();
        activity.endDate = new DateTime().toDate();
        // The two formatted dates are joined with 至; ErrorSearchKeyListener checks txtShowTime for
        // that character to tell a range from a single date.
        activity.selectedTime =  activity.formatDate(activity.startDate) + "至" +activity.formatDate(activity.endDate);
        activity.txtShowTime.setText(activity.selectedTime);
        // 请求
        ((ErrorCarPresenter) activity.presenter).loadErrorCars(
                activity.formatDate(activity.startDate),
                activity.formatDate(activity.endDate),
                orderNumber, activity.pageNum = 1, false);

        // The dialog is closed only after the request is sent, and tabIndex 1 records this preset.
        activity.dialog.cancel();
        activity.tabIndex = 1;
    }
}
