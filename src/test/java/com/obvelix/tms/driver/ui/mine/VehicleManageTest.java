/*
 * Covers the provider's vehicle screens: the list with search and row edit, the add form with its
 * checks, and the edit form loaded from a selected vehicle. Forms get their intents from the
 * list's startActivityForResult, and their saves are checked against a copy of the fake server's
 * vehicle row. Both forms load 5 vehicle types before any type row is picked. pickDriver fills the
 * default driver through the search sheet, so the forms depend on the driver data too.
 */
package com.obvelix.tms.driver.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.bean.provider.VehicleBean;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The vehicle list, adding and editing a vehicle. */
public class VehicleManageTest extends MineTestBase {


    /**
     * Waits for at least 4 vehicles, the size of the list before any test adds one.
     */
    VehicleListActivity openList() {
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        waitFor(() -> list.vehicleList.size() >= 4);
        return list;
    }

    /** Opens the default-driver sheet, searches a name and takes the first driver found. */
    static void pickDriver(View opener, String name) {
        click(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        search(sheet.findViewById(R.id.edt_driver_name), name);
        ListView drivers = sheet.findViewById(R.id.lv_dialog_list);
        // Exactly one match must remain before row 0 is taken, so the name must be unique among
        // the drivers.
        waitFor(() -> drivers.getAdapter().getCount() == 1);
        drivers.performItemClick(null, 0, 0);
    }

    @Test
    public void listSearchAndOpenAVehicle() {
        VehicleListActivity list = openList();
        search(list.edtSearch, "粤B");
        waitFor(() -> list.vehicleList.size() == 1);
        // Measure and layout make the ListView create its row views, so getChildAt(0) finds the
        // row.
        list.lvVehicle.measure(0, 0);
        list.lvVehicle.layout(0, 0, 480, 800);
        View row = list.lvVehicle.getChildAt(0);
        // The vehicle row shows the plate in txt_driver_name and the type in txt_driver_code.
        assertEquals("车牌号：粤B34567", ((TextView) row.findViewById(R.id.txt_driver_name)).getText().toString());
        assertEquals("车型：4.2米厢式货车", ((TextView) row.findViewById(R.id.txt_driver_code)).getText().toString());

        row.findViewById(R.id.txt_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(VehicleModifyActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(10003, edit.requestCode);
        // The edit screen gets the whole VehicleBean as a serializable extra, here vehicle 3, with
        // request code 10003.
        assertEquals(3L, ((VehicleBean) edit.intent.getSerializableExtra("vehicle")).getVehicleId().longValue());
        // After RESULT_OK the list reloads and again holds all 4 vehicles, not just the one that
        // matched the search.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> list.vehicleList.size() == 4);
    }

    @Test
    public void addVehicleFromTheList() {
        VehicleListActivity list = openList();
        click(list.findViewById(R.id.btn_add));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10004, add.requestCode);
        AddVehicleActivity form = Robolectric.buildActivity(AddVehicleActivity.class, add.intent).setup().get();
        // The type list must be loaded before pick() can choose type row 1.
        waitFor(() -> form.vehicleTypeList.size() == 5);

        click(form.findViewById(R.id.btn_confirm));
        // The plate is checked first. The status check then comes before the plate format check,
        // so "粤c6666" is rejected only after a status is picked.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        form.edtVehicleCode.setText("粤c6666");
        pick(form.findViewById(R.id.layout_vehicle_type), 1);
        form.edtVehicleWeight.setText("3.555");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.layout_user_status), 0);
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        form.edtVehicleCode.setText("粤C66666");
        click(form.findViewById(R.id.btn_confirm));
        // "3.555" is rejected. "3.5" passes below.
        assertEquals("载重格式不正确", ShadowToast.getTextOfLatestToast());

        form.edtVehicleWeight.setText("3.5");
        form.edtVehicleStandardWeight.setText("5");
        pick(form.findViewById(R.id.layout_vehicle_attributes), 1);
        pickDriver(form.findViewById(R.id.layout_default_driver), "张");
        assertEquals("6.8米厢式货车", form.txtVehicleType.getText().toString());
        assertEquals("外协车", form.txtVehicleAttributes.getText().toString());
        // Type row 1 is 6.8米厢式货车 and attribute row 1 is 外协车. Both are saved as 2 below, one more
        // than the row index.
        assertEquals("张伟", form.txtDriver.getText().toString());
        click(form.findViewById(R.id.btn_confirm));
        waitFor(form::isFinishing);

        assertEquals("提交数据成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = row(server.state.vehicles, "vehicleNo", "粤C66666");
        // Weights are stored with two decimals: "3.5" becomes "3.50" and "5" becomes "5.00".
        assertEquals("3.50", saved.get("vehicleWeightd").getAsString());
        assertEquals("5.00", saved.get("standardWeightd").getAsString());
        assertEquals(2, saved.get("vtypeId").getAsInt());
        assertEquals(2, saved.get("vehicleAttribute").getAsInt());
        assertEquals(1, saved.get("driverId").getAsInt());
        // serviceId is set without any field on this form.
        assertEquals(101, saved.get("serviceId").getAsInt());
        // The list reloads even on RESULT_CANCELED, reaching 5 rows with the new vehicle.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.vehicleList.size() == 5);
    }

    @Test
    public void editVehicleSavesTheChanges() {
        VehicleListActivity list = openList();
        // Selecting vehicle 1 starts the edit screen, with no tap on the row needed.
        list.onVehicleSelected(list.vehicleList.get(1));
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        VehicleModifyActivity form = Robolectric.buildActivity(VehicleModifyActivity.class, edit.intent).setup().get();
        waitFor(() -> form.vehicleTypeList.size() == 5);
        assertEquals("粤A23456", form.edtVehicleCode.getText().toString());
        // The plate cannot be edited, only shown.
        assertFalse(form.edtVehicleCode.isEnabled());
        assertEquals("6.8米厢式货车", form.txtVehicleType.getText().toString());
        assertEquals("启用", form.txtUserStatus.getText().toString());

        form.edtVehicleStandardWeight.setText("");
        click(form.findViewById(R.id.btn_confirm));
        // Emptying the standard weight gives the required-field toast before anything else is
        // checked.
        assertEquals("请输入标准载重", ShadowToast.getTextOfLatestToast());
        form.edtVehicleStandardWeight.setText("6");
        form.edtVehicleWeight.setText("5.2");
        pick(form.findViewById(R.id.layout_vehicle_type), 2);
        // Type row 2 saves 9.6米厢式货车. Status row 1 saves vehicleStatus 0, so row 0 is enabled and
        // row 1 is not.
        pick(form.findViewById(R.id.layout_user_status), 1);
        pickDriver(form.findViewById(R.id.layout_default_driver), "赵");
        click(form.findViewById(R.id.btn_confirm));
        waitFor(form::isFinishing);

        // The edit screen's success toast differs from the add screen's.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = row(server.state.vehicles, "vehicleNo", "粤A23456");
        assertEquals("5.20", saved.get("vehicleWeightd").getAsString());
        assertEquals("6.00", saved.get("standardWeightd").getAsString());
        assertEquals("9.6米厢式货车", saved.get("vtypeName").getAsString());
        assertEquals(0, saved.get("vehicleStatus").getAsInt());
        assertEquals("赵磊", saved.get("driverName").getAsString());
    }
}
