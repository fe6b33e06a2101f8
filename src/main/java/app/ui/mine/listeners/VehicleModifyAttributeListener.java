/*
 * Applies a choice from the attribute dialog of VehicleModifyActivity: it closes the dialog, keeps
 * the row index, shows the name and sets the attribute id on the vehicle being edited.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;

public class VehicleModifyAttributeListener implements AdapterView.OnItemClickListener {

    public final VehicleModifyActivity activity ;

    public VehicleModifyAttributeListener(VehicleModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.attributeDialog.cancel();
        activity.selectedAttributeIndex = position;
        activity.txtVehicleAttributes.setText(activity.attributeList.get(position).getName());
        // The change goes straight into activity.vehicle, not into a separate request object.
        activity.vehicle.setVehicleAttribute(activity.attributeList.get(position).getId());
    }
}
