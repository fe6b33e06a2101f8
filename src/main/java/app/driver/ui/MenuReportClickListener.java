/*
 * Popup-menu handler for the sign screen. Any item starts ReportExceptionActivity with no extras
 * or result, and returning true marks the click handled.
 */
package app.driver.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.obvelix.tms.driver.ui.DriverSignActivity;
import com.obvelix.tms.driver.ui.ReportExceptionActivity;

public class MenuReportClickListener implements PopupMenu.OnMenuItemClickListener {

    public final DriverSignActivity activity;

    public MenuReportClickListener(DriverSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(activity, ReportExceptionActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
