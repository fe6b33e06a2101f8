/*
 * Applies a choice from the default driver dialog of VehicleModifyActivity: it closes the dialog,
 * shows the driver's text and writes both the driver's id and that same text, as the name, into
 * the vehicle.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;

public class VehicleModifyDriverListener implements AdapterView.OnItemClickListener {

    public final VehicleModifyActivity activity ;

    public VehicleModifyDriverListener(VehicleModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.defaultDriverDialog.cancel();
        activity.txtDriver.setText(activity.driverList.get(position).getText());
        activity.vehicle.setDriverId(activity.driverList.get(position).getId());
        // Setting the name along with the id keeps activity.vehicle matching what txtDriver shows.
        activity.vehicle.setDriverName(activity.driverList.get(position).getText());
    }
}
