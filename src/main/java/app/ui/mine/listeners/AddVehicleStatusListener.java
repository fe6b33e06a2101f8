/*
 * Applies a choice from the user status dialog of AddVehicleActivity: it closes the dialog, keeps
 * the row index in selectedStatusIndex, shows the name and stores the status id in saveRequest.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;

public class AddVehicleStatusListener implements AdapterView.OnItemClickListener {

    public final AddVehicleActivity activity ;


    public AddVehicleStatusListener(AddVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.userStatusDialog.cancel();
        activity.selectedStatusIndex = position;
        // The tapped position indexes statusList directly.
        activity.txtUserStatus.setText(activity.statusList.get(position).getName());
        activity.saveRequest.setVehicleStatus(activity.statusList.get(position).getId());
    }
}
