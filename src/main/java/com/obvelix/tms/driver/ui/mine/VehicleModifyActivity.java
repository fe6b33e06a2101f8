/*
 * Edits an existing vehicle received from the list screen and submits the changes. onCreate fills
 * the form from the "vehicle" extra, builds fixed status and attribute choices, starts a
 * vehicle-type query and attaches focus listeners that validate text fields when they lose focus.
 * Type, driver, status, attribute and remark are picked in bottom-sheet dialogs that are built on
 * first use and then reused; their clicks go to listener classes that receive this activity.
 * Confirm checks required fields and rules, writes the text fields back into the same VehicleBean
 * and sends it to the update service. clearInfos ends the screen with RESULT_OK.
 */
package com.obvelix.tms.driver.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.Attribute;
import com.obvelix.tms.driver.bean.provider.GetVTypeReq;
import com.obvelix.tms.driver.bean.provider.InfoData;
import com.obvelix.tms.driver.bean.provider.Status;
import com.obvelix.tms.driver.bean.provider.VehicleBean;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.base.BasePresenter;
import app.tms.driver.request.InfoApi;
import app.driver.presenter.InfoDataListCallback;
import app.driver.presenter.VehicleModifyPresenter;
import app.driver.presenter.SubmitCallback;
import app.driver.adapter.DialogListAdapter;
import app.driver.task.callback.InfoPageView;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.ui.mine.listeners.VehicleModifyAttributeListener;
import app.ui.mine.listeners.VehicleModifyDriverListener;
import app.ui.mine.listeners.VehicleModifyDriverSearchListener;
import app.ui.mine.listeners.VehicleModifyRemarkListener;
import app.ui.mine.listeners.VehicleModifyStatusListener;
import app.ui.mine.listeners.VehicleModifyTypeListener;
import app.core.tms.driver.util.RuleValidator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VehicleModifyActivity extends BaseActivity implements InfoPageView, View.OnFocusChangeListener {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_vehicle_no)
    public TextView txtVehicleNo;
    @BindView(R.id.edt_vehicle_code)
    public EditText edtVehicleCode;
    @BindView(R.id.txt_vehicle_type_1)
    public TextView txtVehicleType1;
    @BindView(R.id.txt_vehicle_type)
    public TextView txtVehicleType;
    @BindView(R.id.txt_vehicle_weight)
    public TextView txtVehicleWeight;
    @BindView(R.id.edt_vehicle_weight)
    public EditText edtVehicleWeight;
    @BindView(R.id.edt_vehicle_standard_weight)
    public EditText edtVehicleStandardWeight;
    @BindView(R.id.txt_driver)
    public TextView txtDriver;
    @BindView(R.id.txt_user_status)
    public TextView txtUserStatus;
    @BindView(R.id.txt_remark)
    public TextView txtRemark;
    /**
     * 车辆品牌
     */
    @BindView(R.id.edt_vehicle_brand)
    public EditText edtVehicleBrand;
    @BindView(R.id.txt_vehicle_attributes)
    public TextView txtVehicleAttributes;

    /**
     * 车牌号2
     */
    @BindView(R.id.edt_vehicle_code_2)
    public EditText edtVehicleCode2;
    /**
     * Built lazily in onViewClicked the first time each row is tapped and reused afterwards, so
     * their adapters and item listeners are attached only once.
     */
    public SheetDialog vehicleTypeDialog;
    public SheetDialog defaultDriverDialog, remarkDialog;
    public BottomSheetDialog userStatusDialog;
    /**
     * 车辆属性选择弹窗
     */
    public BottomSheetDialog attributeDialog;
    /**
     * setItems is called on every open of the status sheet, so the highlighted row follows
     * selectedStatusIndex.
     */
    public DialogListAdapter<Status> statusAdapter = new DialogListAdapter<>();
    /**
     * -1 leaves no status highlighted; the stored value is handed to statusAdapter each time the
     * sheet is shown.
     */
    public int selectedStatusIndex = -1;
    /**
     * Filled in onCreate with code 1 at index 0 and code 0 at index 1, so a list index is not the
     * same as a status code.
     */
    public List<Status> statusList = new ArrayList<>();

    /**
     * 适配器,车辆属性选择
     */
    public DialogListAdapter<Attribute> attributeAdapter = new DialogListAdapter<>();
    /**
     * 默认选中为无属性
     */
    public int selectedAttributeIndex = -1;
    /**
     * Codes 1, 2 and 3 sit at indexes 0, 1 and 2, so here a code is one more than its index.
     */
    public List<Attribute> attributeList = new ArrayList<>();

    /**
     * Filled by appendInfos; the type sheet shows whatever list was last set.
     */
    public DialogListAdapter<InfoData> vehicleTypeAdapter = new DialogListAdapter<>();
    public List<InfoData> vehicleTypeList = new ArrayList<>();

    /**
     * Filled by showInfos, which replaces the whole driver list on each result.
     */
    public DialogListAdapter<InfoData> driverAdapter = new DialogListAdapter<>();
    public List<InfoData> driverList = new ArrayList<>();
    /**
     * Full display height in pixels, read once in onCreate; the type and driver sheets size their
     * lists to a third of it.
     */
    public int screenHeight;

    /**
     * The bean from the intent; confirm mutates this same object before sending it, so fields not
     * edited on this screen keep their received values.
     */
    public VehicleBean vehicle;

    @Override
    public BasePresenter createPresenter() {
        return new VehicleModifyPresenter();
    }

    public static BasePresenter getPresenter(VehicleModifyActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
        // Binding must follow setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);

        txtTitle.setText(getString(R.string.txt_add_vehicle_title_2));
        // Html.fromHtml renders the appended asterisk in red to mark the label as required; these
        // three labels match the first three required checks in confirm: plate, type and weight.
        String textVehicleNo = getString(R.string.txt_add_vehicle_1) + "<font color= '#FF0000'>*</font>:";
        txtVehicleNo.setText(Html.fromHtml(textVehicleNo));
        String textVehicleType = getString(R.string.txt_add_vehicle_2) + "<font color= '#FF0000'>*</font>:";
        txtVehicleType1.setText(Html.fromHtml(textVehicleType));
        String textVehicleWeight = getString(R.string.txt_add_vehicle_3) + "<font color= '#FF0000'>*</font>:";
        txtVehicleWeight.setText(Html.fromHtml(textVehicleWeight));

        // The plate number is shown but the user cannot change it; its focus listener below stays
        // attached.
        edtVehicleCode.setEnabled(false);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        Status enabled = new Status(1, getString(R.string.txt_add_driver_11));
        Status disabled = new Status(0, getString(R.string.txt_add_driver_12));
        statusList.add(enabled);
        statusList.add(disabled);

        Attribute ownVehicle = new Attribute(1, getString(R.string.txt_add_vehicle_14));
        Attribute outsourcedVehicle = new Attribute(2, getString(R.string.txt_add_vehicle_15));
        Attribute temporaryVehicle = new Attribute(3, getString(R.string.txt_add_vehicle_16));
        attributeList.add(ownVehicle);
        attributeList.add(outsourcedVehicle);
        attributeList.add(temporaryVehicle);

        // The "vehicle" extra is required. VehicleListActivity.onVehicleSelected supplies it, and
        // every line below dereferences it, so starting this screen without it fails with a
        // NullPointerException.
        vehicle = (VehicleBean) getIntent().getSerializableExtra("vehicle");
        edtVehicleCode.setText(vehicle.getVehicleNo());
        edtVehicleCode2.setText(vehicle.getVehicleNo2());
        txtVehicleType.setText(vehicle.getVtypeName());
        edtVehicleWeight.setText(vehicle.getVehicleWeightd());
        edtVehicleStandardWeight.setText(vehicle.getStandardWeightd());
        txtDriver.setText(vehicle.getDriverName());
        edtVehicleBrand.setText(vehicle.getVehicleBrand());
        long vehicleAttribute = vehicle.getVehicleAttribute();
        // Attributes 1 and 2 map to their own labels, and every other value, including 3 and 0,
        // falls through to the third label; for example, 2 shows txt_add_vehicle_15 and 5 shows
        // txt_add_vehicle_16.
        txtVehicleAttributes.setText(vehicleAttribute == 1L ?
                getString(R.string.txt_add_vehicle_14) :
                vehicleAttribute == 2L ?
                        getString(R.string.txt_add_vehicle_15) :
                        getString(R.string.txt_add_vehicle_16));
        // intValue unboxes the status, so the bean must carry a non-null status.
        txtUserStatus.setText(AppUtils.getStatusText(vehicle.getVehicleStatus().intValue(), this));
        // A null or empty remark leaves the label's layout text as it is instead of writing an
        // empty string.
        if (!TextUtils.isEmpty(vehicle.getRemark())) {
            txtRemark.setText(vehicle.getRemark());
        }

        VehicleModifyPresenter modifyPresenter = (VehicleModifyPresenter) getPresenter(this);
        InfoPageView pageView = modifyPresenter.getView();
        // The vehicle-type request starts here so the list can be ready before the type sheet
        // opens; this screen fills the type adapter in appendInfos.
        modifyPresenter.model.queryVehicleTypes(new GetVTypeReq(), new InfoDataListCallback(modifyPresenter, pageView));

        // Validation runs only when a field loses focus, so a warning appears after the user moves
        // on, not while typing.
        edtVehicleBrand.setOnFocusChangeListener(this);
        edtVehicleStandardWeight.setOnFocusChangeListener(this);
        edtVehicleWeight.setOnFocusChangeListener(this);
        edtVehicleCode.setOnFocusChangeListener(this);
        edtVehicleCode2.setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Each case ignores focus gain and checks the field's current text on focus loss. An
        // invalid value is logged and reported but not cleared, and confirm repeats the same
        // checks before saving.
        switch (v.getId()) {
            case R.id.edt_vehicle_code:
                if (!hasFocus) {
                    //失去焦点
                    if (!RuleValidator.isValidVehicleNo(edtVehicleCode.getText().toString())) {
                        Log.e("AddVehicle", "车牌号不符合规则");
                        showMessage(R.string.rule_vehicle_txt_1);
                    }
                }
                break;
            case R.id.edt_vehicle_code_2:
                if (!hasFocus) {
                    // The second plate is optional: empty text is skipped, and only non-empty text
                    // must pass isValidVehicleNo.
                    String vehicleNo2 = edtVehicleCode2.getText().toString();
                    if (!TextUtils.isEmpty(vehicleNo2)) {
                        if (!RuleValidator.isValidVehicleNo(vehicleNo2)) {
                            Log.e("AddVehicle", "车牌号不符合规则");
                            showMessage(R.string.rule_vehicle_txt_1);
                        }
                    }
                }
                break;
            case R.id.edt_vehicle_weight:
                if (!hasFocus) {
                    if (!RuleValidator.isValidWeight(edtVehicleWeight.getText().toString())) {
                        Log.e("AddVehicle", "重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_2);
                    }
                }
                break;
            case R.id.edt_vehicle_standard_weight:
                if (!hasFocus) {
                    if (!RuleValidator.isValidStandardWeight(edtVehicleStandardWeight.getText().toString())) {
                        Log.e("AddVehicle", "标准重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_3);
                    }
                }
                break;
            case R.id.edt_vehicle_brand:
                if (!hasFocus) {
                    //失去焦点
                    if (!RuleValidator.isValidBrand(edtVehicleBrand.getText().toString())) {
                        Log.e("AddVehicle", "车辆品牌不符合规则");
                        showMessage(R.string.rule_vehicle_txt_4);
                    }
                }
                break;
        }
    }

    /**
     * Rounds a weight string to exactly two decimals, half up: "12.345" gives "12.35", "12" gives
     * "12.00" and "2.005" gives "2.01". Confirm calls it only after isValidWeight or
     * isValidStandardWeight has accepted the text; a non-numeric string would make the BigDecimal
     * constructor throw NumberFormatException.
     */
    public final String formatWeight(String weight) {
        BigDecimal value = new BigDecimal(weight);
        return value.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    @OnClick({R.id.img_back, R.id.layout_vehicle_type,
            R.id.layout_default_driver, R.id.layout_remark, R.id.btn_confirm, R.id.layout_user_status, R.id.layout_vehicle_attributes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Required fields are checked first, in order (plate, type, weight, standard
                // weight, status), and the first empty one is reported; format rules run only
                // after that, so one tap reports at most one problem.
                String vehicleNo = edtVehicleCode.getText().toString();
                String vehicleNo2 = edtVehicleCode2.getText().toString();
                // Type and status are read from their display labels, so any non-empty label,
                // including one filled from the bean in onCreate, counts as chosen.
                String vehicleType = txtVehicleType.getText().toString();
                String vehicleWeight = edtVehicleWeight.getText().toString();
                String standardWeight = edtVehicleStandardWeight.getText().toString();
                String vehicleBrand = edtVehicleBrand.getText().toString();
                String userStatus = txtUserStatus.getText().toString();
                if (TextUtils.isEmpty(vehicleNo)) {
                    showMessage(getString(R.string.txt_add_vehicle_17));
                } else if (vehicleType.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_18));
                } else if (vehicleWeight.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_19));
                } else if (standardWeight.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_20));
                } else if (userStatus.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_21));
                } else {
                    // These checks mirror onFocusChange, so a value that never lost focus, or
                    // whose warning was ignored, is still caught here; the brand is checked even
                    // when empty, leaving the decision to isValidBrand.
                    if (!RuleValidator.isValidVehicleNo(vehicleNo)) {
                        Log.e("AddVehicle", "车牌号不符合规则");
                        showMessage(R.string.rule_vehicle_txt_1);
                    } else if (!TextUtils.isEmpty(vehicleNo2) && !RuleValidator.isValidVehicleNo(vehicleNo2)) {
                        Log.e("AddVehicle", "车牌号不符合规则");
                        showMessage(R.string.rule_vehicle_txt_1);
                    } else if (!RuleValidator.isValidWeight(vehicleWeight)) {
                        Log.e("AddVehicle", "重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_2);
                    } else if (!RuleValidator.isValidStandardWeight(standardWeight)) {
                        Log.e("AddVehicle", "标准重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_3);
                    } else if (!RuleValidator.isValidBrand(vehicleBrand)) {
                        //提示车辆品牌不符合规则
                        showMessage(R.string.rule_vehicle_txt_4);
                    } else {
                        // Only text fields are copied back here; type, driver, status and
                        // attribute are not written in this method.
                        vehicle.setVehicleNo(vehicleNo);
                        vehicle.setVehicleNo2(vehicleNo2);
                        // Weights are stored rounded to two decimals, so "8.5" is saved as "8.50".
                        vehicle.setVehicleWeightd(formatWeight(vehicleWeight));
                        if (!TextUtils.isEmpty(standardWeight)) {
                            vehicle.setStandardWeightd(formatWeight(standardWeight));
                        }
                        vehicle.setVehicleBrand(vehicleBrand);
                        // The remark comes from its label, so the label's current text is sent
                        // whether or not it was edited.
                        vehicle.setRemark(txtRemark.getText().toString());
                        VehicleModifyPresenter modifyPresenter = (VehicleModifyPresenter) getPresenter(this);
                        InfoPageView pageView = modifyPresenter.getView();
                        // The loading indicator is shown before the request starts.
                        pageView.showLoading();
                        InfoApi api = modifyPresenter.model;
                        SubmitCallback callback = new SubmitCallback(modifyPresenter, pageView);
                        // subscribeOn(Schedulers.io()) runs the network call off the main thread,
                        // and observeOn(AndroidSchedulers.mainThread()) hands the result to
                        // SubmitCallback on the main thread, where it can touch views.
                        api.service.updateVehicle(vehicle)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(callback);
                    }
                }
                break;
            case R.id.layout_user_status:
                // setItems runs on every open, outside the null check, so the reused sheet still
                // highlights the current selectedStatusIndex.
                statusAdapter.setItems(statusList, selectedStatusIndex);
                if (userStatusDialog == null) {
                    userStatusDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedStatusIndex);
                    listView.setAdapter(statusAdapter);
                    listView.setOnItemClickListener(new VehicleModifyStatusListener(this));
                    userStatusDialog.setContentView(dialogView);
                }
                userStatusDialog.show();
                break;
            case R.id.layout_vehicle_type:
                if (vehicleTypeDialog == null) {
                    vehicleTypeDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_list, null);

                    TextView title = dialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(R.string.txt_add_vehicle_18);
                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    // The list height is fixed at a third of the screen, for example 640 px on a
                    // 1920 px display, so long type lists scroll inside the sheet.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
                    listView.setLayoutParams(params);
                    listView.setAdapter(vehicleTypeAdapter);
                    listView.setOnItemClickListener(new VehicleModifyTypeListener(this));
                    vehicleTypeDialog.setContentView(dialogView);
                }
                vehicleTypeDialog.show();
                break;
            case R.id.layout_remark:
                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);
                    @SuppressLint("InflateParams")
                    final View dialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);

                    final EditText edtRemark = dialogView.findViewById(R.id.edt_remark);
                    Button btnSure = dialogView.findViewById(R.id.btn_dialog_sure);
                    // The sure button's listener is given both the activity and the remark
                    // EditText that it works with.
                    btnSure.setOnClickListener(new VehicleModifyRemarkListener(this, edtRemark));
                    remarkDialog.setContentView(dialogView);
                }
                remarkDialog.show();
                break;
            case R.id.layout_default_driver:
                if (defaultDriverDialog == null) {
                    defaultDriverDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_driver_list, null);

                    LinearLayout emptyView = dialogView.findViewById(R.id.layout_empty);
                    SearchView edtSearch = dialogView.findViewById(R.id.edt_driver_name);
                    // Drivers are searched from the sheet's own SearchView; its key listener holds
                    // this activity and that field, and driver results replace the list in
                    // showInfos.
                    edtSearch.setOnKeyListener(new VehicleModifyDriverSearchListener(this, edtSearch));

                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
                    listView.setLayoutParams(params);

                    listView.setAdapter(driverAdapter);
                    // ListView shows the empty layout in place of the list whenever driverAdapter
                    // reports no items.
                    listView.setEmptyView(emptyView);
                    listView.setOnItemClickListener(new VehicleModifyDriverListener(this));
                    defaultDriverDialog.setContentView(dialogView);
                }
                defaultDriverDialog.show();
                break;

            case R.id.layout_vehicle_attributes:
                // Follows the same pattern as the status sheet: the items and the current
                // selectedAttributeIndex are pushed on every open, and the sheet uses the status
                // layout with its title replaced.
                attributeAdapter.setItems(attributeList, selectedAttributeIndex);
                if (attributeDialog == null) {
                    attributeDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    TextView title = dialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(R.string.txt_add_vehicle_select_attr);
                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedAttributeIndex);
                    listView.setAdapter(attributeAdapter);
                    listView.setOnItemClickListener(new VehicleModifyAttributeListener(this));
                    attributeDialog.setContentView(dialogView);
                }
                attributeDialog.show();
                break;
        }
    }

    @Override
    public void clearInfos() {
        // RESULT_OK must be set before finish, because VehicleListActivity reloads after request
        // 10003 only when it receives this code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInfos(List<InfoData> infos) {
        // Replaces the driver list as a whole and resets selectedPosition to -1, so an earlier
        // pick is not highlighted against a new result set.
        driverList = infos;
        driverAdapter.items = infos;
        driverAdapter.selectedPosition = -1;
        driverAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendInfos(List<InfoData> infos) {
        // Replaces the vehicle-type list instead of adding to it, and resets the highlight to -1
        // just as showInfos does for drivers.
        vehicleTypeList = infos;
        vehicleTypeAdapter.items = infos;
        vehicleTypeAdapter.selectedPosition = -1;
        vehicleTypeAdapter.notifyDataSetChanged();
    }
}
