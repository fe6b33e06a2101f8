/*
 * Sign button in the bottom sheet. It always calls DriverSignActivity.signTask first, then closes
 * the sheet only when the activity's vehicle-number field has text; with an empty field the sheet
 * stays open.
 */
package app.driver.ui;

import android.text.TextUtils;
import android.view.View;

import com.obvelix.tms.driver.ui.DriverSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;


public class SignClickListener implements View.OnClickListener {

    public final DriverSignActivity activity;
    public final BottomSheetDialog dialog;

    public SignClickListener(DriverSignActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DriverSignActivity.signTask(activity);
        if (TextUtils.isEmpty(activity.vehicleNoView.getText())) {
            return;
        }
        dialog.dismiss();
    }
}
