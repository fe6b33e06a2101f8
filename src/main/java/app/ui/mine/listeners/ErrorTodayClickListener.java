package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.ErrorDispatchListActivity;

import app.driver.presenter.ErrorCarPresenter;

import java.util.Date;

/**
 * Preset 0 shows today's date and loads page 1 of the error records with today as both start and
 * end. It uses edtSearch as the order-number filter.
 */
public class ErrorTodayClickListener implements View.OnClickListener {

    public final ErrorDispatchListActivity activity;

    public ErrorTodayClickListener(ErrorDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String orderNumber = activity.edtSearch.getText();

        activity.startDate =  new Date();
        activity.selectedTime = activity.formatDate(activity.startDate);
        activity.txtShowTime.setText(activity.selectedTime);
        // 请求
        ((ErrorCarPresenter) activity.presenter).loadErrorCars(
                activity.formatDate(activity.startDate),
                activity.formatDate(activity.startDate),
                orderNumber, activity.pageNum = 1, false);

        activity.dialog.cancel();
        // 0 marks this preset. The range preset sets 1, and the history confirm listener uses -1.
        activity.tabIndex = 0;
    }
}
