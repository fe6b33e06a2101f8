/*
 * Covers the provider's driver screens: the list with search, the swipe-open row menu, the add
 * form with its checks, and the edit form that loads one driver. Forms get their intents from the
 * list's startActivityForResult, and the list's reload is driven by feeding results back through
 * the shadow activity. What was saved is checked by reading a copy of the fake server's driver
 * row. Every network step is awaited with waitFor, because replies and toasts arrive later on the
 * main loop.
 */
package com.obvelix.tms.driver.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.swipeview.SwipeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The driver list, adding and editing a driver. */
public class DriverManageTest extends MineTestBase {


    /**
     * Waits for at least 4 drivers, the size of the list before any test adds one.
     */
    DriverListActivity openList() {
        DriverListActivity list = Robolectric.buildActivity(DriverListActivity.class).setup().get();
        waitFor(() -> list.driverList.size() >= 4);
        return list;
    }

    @Test
    public void listSearchAndEditFromTheSwipedRow() {
        DriverListActivity list = openList();
        search(list.edtSearch, "李强");
        waitFor(() -> list.driverList.size() == 1);
        // Measure and layout make the ListView create its row views. Without them getChildAt(0)
        // has no row.
        list.lvDriver.measure(0, 0);
        list.lvDriver.layout(0, 0, 480, 800);
        SwipeView row = list.lvDriver.getChildAt(0).findViewById(R.id.sp_view);
        assertEquals("工号：driver02", ((TextView) row.findViewById(R.id.txt_driver_code)).getText().toString());

        // A leftward drag from x=400 to x=200, with almost no vertical movement, opens the row
        // until it has scrolled by its menu width.
        drag(row, 400, 30, 200, 32);
        assertEquals(row.menuWidth(), row.getScrollX());
        row.findViewById(R.id.txt_edit).performClick();
        // Tapping edit closes the row again before the edit screen starts.
        assertEquals(0, row.getScrollX());
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DriverModifyActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(2L, edit.intent.getLongExtra("driverId", 0));
        assertEquals(10001, edit.requestCode);

        // After RESULT_OK the list reloads and again holds all 4 drivers, not just the one that
        // matched the search.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> list.driverList.size() == 4);
    }

    @Test
    public void addDriverFromTheList() {
        DriverListActivity list = openList();
        click(list.findViewById(R.id.btn_add));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10002, add.requestCode);
        // The form is built from the very intent the list started, so it sees whatever extras the
        // list passed.
        AddDriverActivity form = Robolectric.buildActivity(AddDriverActivity.class, add.intent).setup().get();

        form.edtDriverCode.setText("driver05");
        form.edtDriverName.setText("刘洋");
        form.edtDriverContact.setText("13800000005");
        // Code, name and contact are filled, so the first complaint is the missing status. That
        // shows status is checked before the ID card.
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.layout_status), 0);
        pick(form.findViewById(R.id.layout_sex), 0);
        assertEquals("启用", form.txtUserStatus.getText().toString());
        assertEquals("男", form.txtSex.getText().toString());
        // A 16-character ID card is rejected. The 18-character one ending in X below passes.
        form.edtIdCard.setText("4401051990010112");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        form.edtIdCard.setText("44010519900101123X");
        click(form.findViewById(R.id.btn_confirm));
        // Saving is asynchronous, so the test waits for the form to finish.
        waitFor(form::isFinishing);

        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = row(server.state.drivers, "driverNo", "driver05");
        assertEquals("刘洋", saved.get("driverName").getAsString());
        // Picking status row 0 was saved as driverStatus 1, and sex row 0 as driverSex 0.
        assertEquals(1, saved.get("driverStatus").getAsInt());
        assertEquals(0, saved.get("driverSex").getAsInt());
        // The list reloads even on RESULT_CANCELED, reaching 5 rows with the new driver.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.driverList.size() == 5);
    }

    @Test
    public void requiredFieldsAndRulesOfTheDriverForm() {
        AddDriverActivity form = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        form.edtDriverCode.setText("driver_06");
        form.edtDriverName.setText("周");
        form.edtDriverContact.setText("12345");
        pick(form.findViewById(R.id.layout_status), 1);
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("工号格式不正确", ShadowToast.getTextOfLatestToast());
        form.edtDriverCode.setText("driver06");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("姓名格式不正确", ShadowToast.getTextOfLatestToast());
        form.edtDriverName.setText("周杰");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("联系方式格式不正确", ShadowToast.getTextOfLatestToast());

        // blur checks: leaving a field with a wrong value tells at once
        form.edtLicenseNumber.requestFocus();
        // The toast comes when focus moves to the contact field, not on confirm.
        form.edtLicenseNumber.setText("ab");
        form.edtDriverContact.requestFocus();
        assertEquals("驾驶证号格式不正确", ShadowToast.getTextOfLatestToast());

        // the server refuses a number that is taken
        form.edtDriverCode.setText("driver01");
        form.edtDriverContact.setText("13800000006");
        // An empty licence number passes, so only the taken code is left to refuse.
        form.edtLicenseNumber.setText("");
        click(form.findViewById(R.id.btn_confirm));
        // The refusal comes from the server reply, so it is awaited, and the form stays open.
        waitFor(() -> "司机编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void editDriverLoadsTheDetailAndSavesIt() {
        // driverId is a long extra, so it is put as 3L.
        Intent intent = new Intent(context(), DriverModifyActivity.class).putExtra("driverId", 3L);
        DriverModifyActivity form = Robolectric.buildActivity(DriverModifyActivity.class, intent).setup().get();
        // driverDetail stays null until the detail reply has been applied.
        waitFor(() -> form.driverDetail != null);
        assertEquals("王芳", form.edtDriverName.getText().toString());
        assertEquals("停用", form.txtUserStatus.getText().toString());
        assertEquals("女", form.txtUserSex.getText().toString());
        // The driver code cannot be edited, only shown.
        assertFalse(form.edtDriverCode.isEnabled());
        assertEquals(context().getString(R.string.txt_add_driver_4), ((TextView) form.findViewById(R.id.txt_driver_contact)).getText().toString());

        // Status row 0 turns the stopped driver active; the saved driverStatus below is 1. Sex is
        // left at 1, as loaded.
        pick(form.findViewById(R.id.layout_status), 0);
        form.edtDriverContact.setText("13900000003");
        click(form.findViewById(R.id.layout_remark));
        // The remark field is in the dialog the layout_remark tap opened. Its sure button must be
        // pressed on that same dialog before confirm.
        TextView remark = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edt_remark);
        remark.setText("复工");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        click(form.btnConfirm);
        waitFor(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = row(server.state.drivers, "driverNo", "driver03");
        assertEquals(1, saved.get("driverStatus").getAsInt());
        assertEquals(1, saved.get("driverSex").getAsInt());
        assertEquals("13900000003", saved.get("driverPhone").getAsString());
        assertEquals("复工", saved.get("remark").getAsString());
    }
}
