/*
 * Reloads the driver list of DriverListActivity from its first page when Enter is pressed,
 * filtered by the text in edtSearch.
 */
package app.ui.mine.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.obvelix.tms.driver.ui.mine.DriverListActivity;

import app.driver.presenter.DriverListPresenter;

public class DriverSearchKeyListener implements View.OnKeyListener {

    public final DriverListActivity activity ;

    public DriverSearchKeyListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("all")
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

            DriverListPresenter presenter = (DriverListPresenter) DriverListActivity.presenterOf(activity);

            // Page 1 restarts paging, and the activity's pageSize sets how many drivers are
            // requested.
            presenter.loadDrivers(1, activity.pageSize, activity.edtSearch.getText());

            // Returning true consumes the Enter key-down.
            return true;
        }
        return false;
    }
}
