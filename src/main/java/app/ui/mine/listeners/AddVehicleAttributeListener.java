/*
 * Applies a choice from the vehicle attribute dialog to AddVehicleActivity: it closes the dialog,
 * then copies the chosen entry's name to the screen and its id into saveRequest.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;

public class AddVehicleAttributeListener implements AdapterView.OnItemClickListener {

    public final AddVehicleActivity activity ;

    public AddVehicleAttributeListener(AddVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.attributesDialog.cancel();
        // The tapped position is used directly as the index into attributeList, so that list must
        // be in the same order as the dialog rows.
        activity.selectedAttributeIndex = position;
        activity.txtVehicleAttributes.setText(activity.attributeList.get(position).getName());
        activity.saveRequest.setVehicleAttribute(activity.attributeList.get(position).getId());
    }
}
