/*
 * Confirms the remark dialog of AddVehicleActivity: it closes the dialog and copies the typed text
 * into txtRemark.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.EditText;

import com.obvelix.tms.driver.ui.mine.AddVehicleActivity;

public class AddVehicleRemarkListener implements View.OnClickListener {

    public final AddVehicleActivity activity ;

    public final EditText remarkText;

    public AddVehicleRemarkListener(AddVehicleActivity activity, EditText remarkText) {
        this.activity = activity;
        this.remarkText = remarkText;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.cancel();
        String remark = remarkText.getText().toString();
        // Only the displayed text is set; nothing is written to saveRequest at this point.
        activity.txtRemark.setText(remark);
    }
}
