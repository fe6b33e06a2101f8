/*
 * Applies a choice from the vehicle type dialog of VehicleModifyActivity: it closes the dialog,
 * shows the type's text and sets both the type id and that text, as the type name, on
 * activity.vehicle.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;

public class VehicleModifyTypeListener implements AdapterView.OnItemClickListener {

    public final VehicleModifyActivity activity ;

    public VehicleModifyTypeListener(VehicleModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.vehicleTypeDialog.cancel();
        activity.txtVehicleType.setText(activity.vehicleTypeList.get(position).getText());
        activity.vehicle.setVtypeId(activity.vehicleTypeList.get(position).getId());
        // The name is stored alongside the id, matching what txtVehicleType shows.
        activity.vehicle.setVtypeName(activity.vehicleTypeList.get(position).getText());
    }
}
