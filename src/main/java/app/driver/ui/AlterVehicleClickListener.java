/*
 * Click handler for the sign screen that opens AlterVehicleNoActivity with startActivityForResult
 * and request code 0, so the outcome returns to that DriverSignActivity's onActivityResult.
 */
package app.driver.ui;

import android.content.Intent;
import android.view.View;

import com.obvelix.tms.driver.ui.AlterVehicleNoActivity;
import com.obvelix.tms.driver.ui.DriverSignActivity;

public class AlterVehicleClickListener implements View.OnClickListener {

    public final DriverSignActivity activity;

    public AlterVehicleClickListener(DriverSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlterVehicleNoActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
