/*
 * Sets the history list to today. startDate serves as both ends of the range, so the presenter
 * gets the same formatted date twice. The inline pageNum = 1 resets the activity's page counter
 * while passing 1 as the page.
 */
package app.ui.mine.listeners;

import android.view.View;

import com.obvelix.tms.driver.ui.mine.HistoryDispatchListActivity;

import app.driver.presenter.HistoryCarPresenter;

import java.util.Date;

/**
 * Preset 0 shows today's date and loads page 1 of today's history, filtered by edtSearch.
 */
public class HistoryTodayClickListener implements View.OnClickListener {

    public final HistoryDispatchListActivity activity;

    public HistoryTodayClickListener(HistoryDispatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDate = new Date();
        activity.selectedTime = activity.formatDate(activity.startDate);
        activity.txtShowTime.setText(activity.selectedTime);
        ((HistoryCarPresenter) activity.presenter).loadHistoryCars(
                activity.formatDate(activity.startDate),
                activity.formatDate(activity.startDate),
                activity.edtSearch.getText(), activity.pageNum = 1, false);

        // The preset sheet closes only after the load has been started, and tabIndex 0 records the
        // chosen preset.
        activity.dialog.cancel();
        activity.tabIndex = 0;
    }
}
