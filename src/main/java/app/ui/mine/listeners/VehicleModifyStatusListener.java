/*
 * Applies a choice from the status dialog of VehicleModifyActivity: it closes the dialog, keeps
 * the row index, shows the status name and sets the status id on activity.vehicle.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;

public class VehicleModifyStatusListener implements AdapterView.OnItemClickListener {

    public final VehicleModifyActivity activity ;

    public VehicleModifyStatusListener(VehicleModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.userStatusDialog.cancel();
        activity.selectedStatusIndex = position;
        // The tapped position indexes statusList directly.
        activity.txtUserStatus.setText(activity.statusList.get(position).getName());
        activity.vehicle.setVehicleStatus(activity.statusList.get(position).getId());
    }
}
