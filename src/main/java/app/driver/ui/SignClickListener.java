package app.driver.ui;

import android.text.TextUtils;
import android.view.View;

import com.obvelix.tms.driver.ui.DriverSignActivity;

import e.f.a.a.g.c_2;

public class SignClickListener implements View.OnClickListener {

    public final DriverSignActivity activity;
    public final c_2 dialog;

    public SignClickListener(DriverSignActivity activity, c_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // signTask runs on every click; the dialog is dismissed only when the vehicle number field
        // has text.
        DriverSignActivity.signTask(activity);
        if (TextUtils.isEmpty(activity.vehicleNoView.getText())) {
            return;
        }
        dialog.dismiss();
    }
}
