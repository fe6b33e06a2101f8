/*
 * Applies a choice from the default driver dialog: it closes the dialog, shows the chosen driver's
 * text in txtDriver and puts that driver's id into saveRequest.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;

public class AddVehicleDriverSelectListener implements AdapterView.OnItemClickListener {

    public final AddVehicleActivity activity ;

    public AddVehicleDriverSelectListener(AddVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.defaultDriverDialog.cancel();
        // No selected index is kept for drivers, unlike the attribute and status choices.
        activity.txtDriver.setText(activity.driverList.get(position).getText());
        activity.saveRequest.setDriverId(activity.driverList.get(position).getId());
    }
}
