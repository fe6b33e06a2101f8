/*
 * Applies a choice from the vehicle type dialog: it closes the dialog, shows the chosen type's
 * text in txtVehicleType and writes its id to saveRequest as the vtype id.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;

public class AddVehicleTypeListener implements AdapterView.OnItemClickListener {

    public final AddVehicleActivity activity;

    public AddVehicleTypeListener(AddVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.vehicleTypeDialog.cancel();
        activity.txtVehicleType.setText(activity.vehicleTypeList.get(position).getText());
        // Only the id goes into the request; the type name is shown but not stored.
        activity.saveRequest.setVtypeId(activity.vehicleTypeList.get(position).getId());
    }
}
