/*
 * Applies a choice from the status dialog of DriverModifyActivity: it closes the dialog, stores
 * the row index in statusIndex and the entry in status, then shows that entry's name.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.DriverModifyActivity;

public class DriverModifyStatusListener implements AdapterView.OnItemClickListener {

    public final DriverModifyActivity activity ;

    public DriverModifyStatusListener(DriverModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.statusDialog.cancel();
        activity.statusIndex = position;
        // The position indexes statusList, so the list and the dialog rows share one order.
        activity.status = activity.statusList.get(position);
        activity.txtUserStatus.setText(activity.status.getName());
    }
}
