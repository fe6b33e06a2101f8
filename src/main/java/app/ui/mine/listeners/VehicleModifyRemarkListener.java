/*
 * Confirms the remark dialog of VehicleModifyActivity: it closes the dialog and copies the typed
 * text into txtRemark.
 */
package app.ui.mine.listeners;

import android.view.View;
import android.widget.EditText;

import com.obvelix.tms.driver.ui.mine.VehicleModifyActivity;

public class VehicleModifyRemarkListener implements View.OnClickListener {

    public final VehicleModifyActivity activity ;

    public final EditText remarkText;

    public VehicleModifyRemarkListener(VehicleModifyActivity activity, EditText remarkText) {
        this.activity = activity;
        this.remarkText = remarkText;
    }

    @Override
    public void onClick(View v) {
        activity.remarkDialog.cancel();
        String remark = remarkText.getText().toString();
        // Unlike the other edits on this screen, the remark is not written into activity.vehicle
        // here.
        activity.txtRemark.setText(remark);
    }
}
