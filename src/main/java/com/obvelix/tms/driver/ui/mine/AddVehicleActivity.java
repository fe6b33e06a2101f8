/*
 * Collects a new vehicle's plate numbers, type, weights, brand, status, attribute, driver and
 * remark, checks them, and submits a SaveVehicleInfoReq. onCreate binds views, seeds the fixed
 * status and attribute choices, and starts a vehicle-type query through the presenter's model.
 * Each picker opens a bottom-sheet dialog that is built on first tap and then reused. Taps inside
 * a picker go to a listener class that is given this activity, and those classes reach the
 * presenter through presenterOf. On confirm, the text is checked in a fixed order and copied into
 * the shared saveRequest with a stored service id. The request is sent on an IO thread and its
 * result is observed on the main thread.
 */
package com.obvelix.tms.driver.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.Attribute;
import com.obvelix.tms.driver.bean.provider.GetVTypeReq;
import com.obvelix.tms.driver.bean.provider.InfoData;
import com.obvelix.tms.driver.bean.provider.SaveVehicleInfoReq;
import com.obvelix.tms.driver.bean.provider.Status;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.tms.driver.request.InfoApi;
import app.driver.presenter.AddVehiclePresenter;
import app.driver.presenter.InfoListObserver;
import app.driver.presenter.SubmitObserver;
import app.driver.adapter.DialogListAdapter;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.ui.mine.listeners.AddVehicleAttributeListener;
import app.ui.mine.listeners.AddVehicleDriverSearchListener;
import app.ui.mine.listeners.AddVehicleDriverSelectListener;
import app.ui.mine.listeners.AddVehicleRemarkListener;
import app.ui.mine.listeners.AddVehicleStatusListener;
import app.ui.mine.listeners.AddVehicleTypeListener;
import app.driver.task.callback.InfoListView;
import app.core.tms.driver.util.RuleValidator;
import app.base.BasePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Form for adding a vehicle. Fields are checked when they lose focus, and all of them again on
 * confirm. The request goes out through AddVehiclePresenter, which reports back through showInfos
 * (drivers), appendInfos (vehicle types) and clear (saved).
 */
public class AddVehicleActivity extends BaseActivity implements InfoListView, View.OnFocusChangeListener {

    @BindView(R.id.edt_vehicle_code)
    public EditText edtVehicleCode;
    @BindView(R.id.edt_vehicle_code_2)
    public EditText edtVehicleCode2;
    @BindView(R.id.txt_vehicle_type_1)
    public TextView txtVehicleType1;
    @BindView(R.id.edt_vehicle_brand)
    public EditText edtVehicleBrand;
    @BindView(R.id.txt_vehicle_attributes)
    public TextView txtVehicleAttributes;
    @BindView(R.id.txt_vehicle_type)
    public TextView txtVehicleType;
    @BindView(R.id.txt_driver)
    public TextView txtDriver;
    @BindView(R.id.txt_vehicle_weight)
    public TextView txtVehicleWeight;
    @BindView(R.id.edt_vehicle_weight)
    public EditText edtVehicleWeight;
    @BindView(R.id.edt_vehicle_standard_weight)
    public EditText edtVehicleStandardWeight;
    @BindView(R.id.txt_user_status)
    public TextView txtUserStatus;
    @BindView(R.id.txt_remark)
    public TextView txtRemark;
    //车船号
    @BindView(R.id.txt_vehicle_no)
    public TextView txtVehicleNo;
    /**
     * These dialogs stay null until first opened and are then reused, so their lists and listeners
     * are set up only once. The two declared as BottomSheetDialog are assigned SheetDialog
     * instances.
     */
    public BottomSheetDialog attributesDialog, userStatusDialog;
    public SheetDialog vehicleTypeDialog;
    public SheetDialog defaultDriverDialog;
    public SheetDialog remarkDialog;
    public DialogListAdapter<Status> statusAdapter = new DialogListAdapter<>();
    /**
     * -1 means no status has been chosen yet. The value is passed to setItems each time the status
     * sheet opens, so the highlighted row follows the current choice.
     */
    public int selectedStatusIndex = -1;
    public List<Status> statusList = new ArrayList<Status>();
    public DialogListAdapter<Attribute> attributeAdapter = new DialogListAdapter<Attribute>();
    /**
     * Starts at 0, which matches the first entry of attributeList and the default text set in
     * onCreate. Confirm reads attributeList.get(selectedAttributeIndex), so the index must stay
     * between 0 and 2.
     */
    public int selectedAttributeIndex = 0;
    public List<Attribute> attributeList = new ArrayList<Attribute>();
    /**
     * One request object is reused across confirm taps. Each tap overwrites only the fields it
     * sets, and any other field keeps whatever earlier code put in it.
     */
    public SaveVehicleInfoReq saveRequest = new SaveVehicleInfoReq();
    public DialogListAdapter<InfoData> vehicleTypeAdapter = new DialogListAdapter<>();
    public List<InfoData> vehicleTypeList = new ArrayList<>();
    public DialogListAdapter<InfoData> driverAdapter = new DialogListAdapter<>();
    public List<InfoData> driverList = new ArrayList<>();
    /**
     * Display height in pixels, read once in onCreate. The driver and type lists are sized to a
     * third of it.
     */
    public int screenHeight;

    // Gives the listener classes access to the presenter.
    public static BasePresenter presenterOf(AddVehicleActivity activity) {
        return activity.presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class stores this as presenter. onCreate and confirm cast it back to
        // AddVehiclePresenter, so it must stay that type.
        return new AddVehiclePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);
        ButterKnife.bind(this);
        // Each required label ends in a red asterisk written as HTML font markup, which
        // Html.fromHtml turns into styled text.
        String vehicleNoLabel = getString(R.string.txt_add_vehicle_1) + "<font color= '#FF0000'>*</font>:";
        txtVehicleNo.setText(Html.fromHtml(vehicleNoLabel));
        String vehicleTypeLabel = getString(R.string.txt_add_vehicle_2) + "<font color= '#FF0000'>*</font>:";
        txtVehicleType1.setText(Html.fromHtml(vehicleTypeLabel));
        String weightLabel = getString(R.string.txt_add_vehicle_3) + "<font color= '#FF0000'>*</font>:";
        txtVehicleWeight.setText(Html.fromHtml(weightLabel));

        // Status ids 1 and 0 and attribute ids 1 to 3 are fixed here. The order in which they are
        // added is what the selected indexes refer to.
        Status enabled = new Status(1,getString(R.string.txt_add_driver_11));
        Status disabled = new Status(0,getString(R.string.txt_add_driver_12));
        statusList.add(enabled);
        statusList.add(disabled);
        Attribute ownVehicle = new Attribute(1,getString(R.string.txt_add_vehicle_14));
        Attribute outsourcedVehicle = new Attribute(2,getString(R.string.txt_add_vehicle_15));
        Attribute temporaryVehicle = new Attribute(3,getString(R.string.txt_add_vehicle_16));
        attributeList.add(ownVehicle);
        attributeList.add(outsourcedVehicle);
        attributeList.add(temporaryVehicle);
        // This text matches selectedAttributeIndex 0, so a form left untouched submits the first
        // attribute's id.
        txtVehicleAttributes.setText(getString(R.string.txt_add_vehicle_14));

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenHeight = display.getHeight();
        // Starts the vehicle-type query as soon as the screen opens. The observer is handed the
        // presenter and its view, and results come back through that view.
        AddVehiclePresenter infoPresenter = (AddVehiclePresenter) this.presenter;
        InfoListView infoView = infoPresenter.getView();
        infoPresenter.model.queryVehicleTypes(new GetVTypeReq(), new InfoListObserver(infoPresenter, infoView));
        //聚焦
        edtVehicleBrand.setOnFocusChangeListener(this);
        edtVehicleStandardWeight.setOnFocusChangeListener(this);
        edtVehicleWeight.setOnFocusChangeListener(this);
        edtVehicleCode.setOnFocusChangeListener(this);
        edtVehicleCode2.setOnFocusChangeListener(this);

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks run only when a field loses focus. A failure shows a message but leaves the text
        // and focus as they are, so the user can move on and is stopped again at confirm. Return
        // and break end the switch in the same way here.
        int id = view.getId();
        switch (id) {
            case R.id.edt_vehicle_code:
                if (!hasFocus) {
                    String vehicleCode = edtVehicleCode.getText().toString();
                    if(!RuleValidator.isValidVehicleNo(vehicleCode)) {
                        Log.e("AddVehicle", "车牌号不符合规则");
                        showMessage(R.string.rule_vehicle_txt_1);
                        return;
                    }
                }
                break;
            case R.id.edt_vehicle_code_2:
                if (!hasFocus) {
                    String vehicleCode2 = edtVehicleCode2.getText().toString();
                    // The second plate is optional. "" skips the rule check, while any non-empty
                    // text must pass the same rule as the first plate.
                    if(!TextUtils.isEmpty(vehicleCode2) && !RuleValidator.isValidVehicleNo(vehicleCode2)) {
                        Log.e("AddVehicle", "车牌号不符合规则");
                        showMessage(R.string.rule_vehicle_txt_1);
                        return;
                    }
                }
                break;
            case R.id.edt_vehicle_weight:
                if (!hasFocus) {
                    String weight = edtVehicleWeight.getText().toString();
                    if(!RuleValidator.isValidWeight(weight)) {
                        Log.e("AddVehicle", "重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_2);
                        return;
                    }
                }
                break;
            case R.id.edt_vehicle_standard_weight:
                if (!hasFocus) {
                    String standardWeight = edtVehicleStandardWeight.getText().toString();
                    if(!RuleValidator.isValidStandardWeight(standardWeight)) {
                        Log.e("AddVehicle", "标准重量不符合规则");
                        showMessage(R.string.rule_vehicle_txt_3);
                        return;
                    }
                }
                break;
            case R.id.edt_vehicle_brand:
                if (!hasFocus) {
                    String vehicleBrand = edtVehicleBrand.getText().toString();
                    if(!RuleValidator.isValidBrand(vehicleBrand)) {
                        Log.e("AddVehicle", "车辆品牌不符合规则");
                        showMessage(R.string.rule_vehicle_txt_4);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * 格式化重量，保留2位小数
     */
    public final String formatWeight(String weight) {
        // Rounds half-up to two places. For example, "12.345" gives 12.35, "2.005" gives 2.01 and
        // "7" gives 7.00. An empty or non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException, so callers must check the text first.
        BigDecimal rounded = new BigDecimal(weight).setScale(2, BigDecimal.ROUND_HALF_UP);
        return rounded+"";
    }

    @OnClick({R.id.img_back, R.id.btn_confirm, R.id.layout_user_status, R.id.layout_vehicle_attributes,
            R.id.layout_vehicle_type, R.id.layout_default_driver, R.id.layout_remark})
    public void onViewClicked(View view) {
        // One handler serves every view listed in the annotation, and the view id picks the case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Empty checks come first, each with its own message, and rule checks follow. The
                // first failure stops the submit. Brand and standard weight have no empty check,
                // so they reach their rule checks even when empty, and the rule decides whether
                // empty passes.
                String vehicleCode = edtVehicleCode.getText().toString();
                String vehicleCode2 = edtVehicleCode2.getText().toString();
                String vehicleType = txtVehicleType.getText().toString();
                String weight = edtVehicleWeight.getText().toString();
                String standardWeight = edtVehicleStandardWeight.getText().toString();
                String vehicleBrand = edtVehicleBrand.getText().toString();
                String status = txtUserStatus.getText().toString();

                if (TextUtils.isEmpty(vehicleCode)) {
                    showMessage(getString(R.string.txt_add_vehicle_17));
                    return;
                }

                if (vehicleType.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_18));
                    return;
                }
                if (weight.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_19));
                    return;
                }
                if (status.isEmpty()) {
                    showMessage(getString(R.string.txt_add_vehicle_21));
                    return;
                }

                if(!RuleValidator.isValidVehicleNo(vehicleCode)) {
                    Log.e("AddVehicle", "车牌号不符合规则");
                    showMessage(R.string.rule_vehicle_txt_1);
                    return;
                }

                if(!TextUtils.isEmpty(vehicleCode2) && !RuleValidator.isValidVehicleNo(vehicleCode2)) {
                    Log.e("AddVehicle", "车牌号不符合规则");
                    showMessage(R.string.rule_vehicle_txt_1);
                    return;
                }

                if(!RuleValidator.isValidWeight(weight)) {
                    Log.e("AddVehicle", "重量不符合规则");
                    showMessage(R.string.rule_vehicle_txt_2);
                    return;
                }

                if(!RuleValidator.isValidStandardWeight(standardWeight)) {
                    Log.e("AddVehicle", "标准重量不符合规则");
                    showMessage(R.string.rule_vehicle_txt_3);
                    return;
                }

                if(!RuleValidator.isValidBrand(vehicleBrand)) {
                    showMessage(R.string.rule_vehicle_txt_4);
                    return;
                }

                // Weight has passed isValidWeight above, so formatWeight can parse it, and the
                // value is sent rounded to two decimals.
                saveRequest.setVehicleNo(vehicleCode);
                saveRequest.setVehicleNo2(vehicleCode2);
                saveRequest.setVehicleWeightd(formatWeight(weight));
                // Standard weight is optional and is only formatted when non-empty, since
                // formatWeight cannot parse an empty string; empty clears an earlier value.
                if (!TextUtils.isEmpty(standardWeight)) {
                    saveRequest.setStandardWeightd(formatWeight(standardWeight));
                } else {
                    saveRequest.setStandardWeightd(null);
                }
                saveRequest.setVehicleBrand(vehicleBrand);

                saveRequest.setRemark(txtRemark.getText().toString());
                saveRequest.setVehicleAttribute(attributeList.get(selectedAttributeIndex).getId());

                // The service id comes from the private "mConfig" preferences. If none was stored,
                // 0 is read and sent.
                SharedPreferences preferences = getSharedPreferences("mConfig", Context.MODE_PRIVATE);
                int serviceId=preferences.getInt("serviceId",0);
                saveRequest.setServiceId(serviceId);
                AddVehiclePresenter infoPresenter = (AddVehiclePresenter) this.presenter;
                InfoListView infoView = infoPresenter.getView();
                // Loading is shown before the call. The SubmitObserver gets the same view, through
                // which the outcome is reported.
                infoView.showLoading();
                saveRequest.getUserInfo().setOgCode("D00084");
                InfoApi api = infoPresenter.model;
                SubmitObserver observer = new SubmitObserver(infoPresenter, infoView);
                // The call is subscribed on the IO scheduler and its result is delivered on the
                // main thread, so the observer can touch views.
                api.service.saveVehicleInfo(saveRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
                break;
            case R.id.layout_default_driver:
                // The driver sheet is built once. Its list shares driverAdapter, which showInfos
                // refills, and it shows emptyView while the adapter has no rows. Keys typed in the
                // name box go to AddVehicleDriverSearchListener.
                if (defaultDriverDialog == null) {
                    defaultDriverDialog = new SheetDialog(this);
                    View driverDialogView = View.inflate(this, R.layout.dialog_sheet_driver_list, null);
                    SearchView edtDriverName = driverDialogView.findViewById(R.id.edt_driver_name);
                    LinearLayout emptyView = driverDialogView.findViewById(R.id.layout_empty);
                    //驾驶员物理键盘输入
                    edtDriverName.setOnKeyListener(new AddVehicleDriverSearchListener(this, edtDriverName));

                    ListView driverListView = driverDialogView.findViewById(R.id.lv_dialog_list);
                    // The list height is a third of the screen height, so a 1920 px display gives
                    // a 640 px list and leaves the rest of the sheet visible.
                    driverListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 3));
                    driverListView.setAdapter(driverAdapter);
                    driverListView.setEmptyView(emptyView);//设置listview没有数据的时候的模板
                    driverListView.setOnItemClickListener(new AddVehicleDriverSelectListener(this));
                    defaultDriverDialog.setContentView(driverDialogView);
                }
                defaultDriverDialog.show();
                break;
            case R.id.layout_remark:
                // Built once. The sure button's listener is handed the edit box together with this
                // activity.
                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);
                    View remarkDialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);
                    EditText editText = remarkDialogView.findViewById(R.id.edt_remark);
                    Button remarkBtn = remarkDialogView.findViewById(R.id.btn_dialog_sure);
                    remarkBtn.setOnClickListener(new AddVehicleRemarkListener(this, editText));
                    remarkDialog.setContentView(remarkDialogView);
                }
                remarkDialog.show();
                break;
            case R.id.layout_vehicle_type:
                // The type list is backed by vehicleTypeAdapter, which appendInfos fills in place
                // and then notifies. Types that arrive after the sheet is built therefore still
                // appear.
                if (vehicleTypeDialog == null) {
                    vehicleTypeDialog = new SheetDialog(this);
                    View typeDialogView = View.inflate(this, R.layout.dialog_sheet_list, null);

                    TextView title = typeDialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.txt_add_driver_23));

                    ListView typeListView = typeDialogView.findViewById(R.id.lv_dialog_list);
                    typeListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 3));
                    typeListView.setAdapter(vehicleTypeAdapter);
                    typeListView.setOnItemClickListener(new AddVehicleTypeListener(this));
                    vehicleTypeDialog.setContentView(typeDialogView);
                }
                vehicleTypeDialog.show();
                break;
            case R.id.layout_user_status:
                // setItems runs before the null check, on every open, so the reused sheet
                // highlights the latest selectedStatusIndex.
                statusAdapter.setItems(statusList, selectedStatusIndex);
                if (userStatusDialog == null) {
                    userStatusDialog = new SheetDialog(this);
                    View statusDialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    ListView statusListView = statusDialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedStatusIndex);
                    statusListView.setAdapter(statusAdapter);
                    statusListView.setOnItemClickListener(new AddVehicleStatusListener(this));
                    userStatusDialog.setContentView(statusDialogView);
                }
                userStatusDialog.show();
                break;
            case R.id.layout_vehicle_attributes:
                // Refreshed on every open, like the status sheet, so the highlight tracks
                // selectedAttributeIndex.
                attributeAdapter.setItems(attributeList, selectedAttributeIndex);
                if (attributesDialog == null) {
                    attributesDialog = new SheetDialog(this);
                    View attributeDialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    // Both the status and attribute sheets inflate the same layout, and only this
                    // one sets its own title.
                    TextView title = attributeDialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(R.string.txt_add_vehicle_select_attr);
                    ListView attributeListView = attributeDialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedAttributeIndex);
                    attributeListView.setAdapter(attributeAdapter);
                    attributeListView.setOnItemClickListener(new AddVehicleAttributeListener(this));
                    attributesDialog.setContentView(attributeDialogView);
                }
                attributesDialog.show();
                break;
        }
    }


    @Override
    public void clear() {
        // Hands RESULT_OK back to the calling screen before closing this one.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInfos(List<InfoData> data) {
        // Replaces the driver list and passes -1 to setItems, so a fresh result shows no
        // highlighted row.
        this.driverList = data;
        driverAdapter.setItems(data, -1);
    }


    @Override
    public void appendInfos(List<InfoData> data) {
        // The adapter's items and selection are set directly, and notifyDataSetChanged makes the
        // list redraw. -1 clears any earlier highlight.
        this.vehicleTypeList = data;
        vehicleTypeAdapter.items = data;
        vehicleTypeAdapter.selectedPosition = -1;
        vehicleTypeAdapter.notifyDataSetChanged();
    }

}
