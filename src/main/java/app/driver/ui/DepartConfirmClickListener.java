/*
 * Confirm button of the depart dialog. It asks DriverDepartActivity to open the camera with that
 * activity's requestUnloadCode, then dismisses the dialog.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.view.View;

import com.obvelix.tms.driver.ui.DriverDepartActivity;

public class DepartConfirmClickListener implements View.OnClickListener {

    public final DriverDepartActivity activity;
    public final AlertDialog dialog;

    public DepartConfirmClickListener(DriverDepartActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera(activity.requestUnloadCode);
        dialog.dismiss();
    }
}
