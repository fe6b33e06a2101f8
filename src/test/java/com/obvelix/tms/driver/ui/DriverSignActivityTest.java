package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DriverSignActivityTest extends DriverTestBase {

    @Test
    public void signsInAtTheStartStationInsideItsFence() {
        station(1001, 0, 0, 0);
        DriverTask task = task("VN0001001");
        DriverSignActivity activity = openSign(task, task.getStationList().get(0));

        assertEquals("广州白云转运中心", activity.txtStation.getText().toString());
        assertEquals(str(R.string.txt_start_station), activity.txtStationLabel.getText().toString());
        assertEquals(str(R.string.btn_sign), activity.btnConfirm.getText().toString());
        assertFalse(activity.btnConfirm.isEnabled());
        waitFor(() -> !activity.aMap.lines.isEmpty());

        fix(23.275, 113.328);
        assertTrue(activity.btnConfirm.isEnabled());

        activity.btnConfirm.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("粤A12345", ((TextView) sheet.findViewById(R.id.txt_vehicle_no)).getText().toString());
        sheet.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> str(R.string.msg_sign_success).equals(toast()));

        assertEquals(1, serverStation(1001, 0).get("arrived").getAsInt());
        assertEquals(TmsService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent depart = nextStarted(activity);
        assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals(5001, depart.getIntExtra("vehicleNoId", 0));
        assertEquals("GZ01", ((Station) depart.getSerializableExtra("Station")).getWarehouseCode());
        assertTrue(activity.isFinishing());
    }
}
