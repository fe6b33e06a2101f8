/*
 * Edits an existing driver. onCreate takes driverId from the intent, shows loading and requests
 * the driver's detail, and DriverDetailCallback receives the response; showStatusAndSex and
 * showDriverDetail then fill the form. Status and sex are chosen in bottom sheet dialogs that are
 * built on first tap and reused, and their item listeners get this activity. Each field is checked
 * when it loses focus and all are checked again on confirm, which sends an update request carrying
 * the ids of status and sex. clearDetail sets RESULT_OK and finishes, which lets
 * DriverListActivity reload. The screen reuses the add-driver layout with the code field disabled.
 */
package com.obvelix.tms.driver.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.AddDriverInfoReq;
import com.obvelix.tms.driver.bean.provider.DriverDetail;
import com.obvelix.tms.driver.bean.provider.GetDriverDetailReq;
import com.obvelix.tms.driver.bean.provider.Sex;
import com.obvelix.tms.driver.bean.provider.Status;
import com.obvelix.tms.driver.bean.provider.UpdateDriverDetailReq;
import com.obvelix.tms.driver.cloud2.R;

import app.tms.driver.request.InfoApi;
import app.driver.presenter.DriverUpdateCallback;
import app.driver.presenter.DriverDetailCallback;
import app.driver.presenter.DriverModifyPresenter;
import app.driver.adapter.DialogListAdapter;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.ui.mine.listeners.DriverModifyRemarkListener;
import app.ui.mine.listeners.DriverModifySexListener;
import app.ui.mine.listeners.DriverModifyStatusListener;
import app.driver.task.callback.DriverDetailView;
import app.core.tms.driver.util.RuleValidator;
import app.base.BasePresenter;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The activity is its own focus listener, so onFocusChange can check each input when the user
 * leaves it.
 */
public class DriverModifyActivity extends BaseActivity implements DriverDetailView, View.OnFocusChangeListener {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_driver_code)
    public TextView txtDriverCode;
    @BindView(R.id.edt_driver_code)
    public EditText edtDriverCode;
    @BindView(R.id.txt_driver_name)
    public TextView txtDriverName;
    @BindView(R.id.edt_driver_name)
    public EditText edtDriverName;
    @BindView(R.id.txt_user_status)
    public TextView txtUserStatus;
    /**
     * Label for the status row; onCreate gives it a red asterisk to mark it required.
     */
    @BindView(R.id.txt_5)
    public TextView txtUse;
    @BindView(R.id.edt_driver_contact)
    public EditText edtDriverContact;
    @BindView(R.id.txt_user_sex)
    public TextView txtUserSex;
    @BindView(R.id.edt_Id_card)
    public EditText edtIdCard;
    /**
     * Bound to edt_vehicle_id, but its text is read as the driver's license number in both
     * onFocusChange and confirm.
     */
    @BindView(R.id.edt_vehicle_id)
    public EditText edtLicenseNumber;
    /**
     * An EditText despite its name; its text goes straight into the update request's remark.
     */
    @BindView(R.id.txt_remark)
    public EditText txtRemark;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    /**
     * Each dialog stays null until its row is first tapped, then is reused for later taps.
     */
    public BottomSheetDialog statusDialog;
    public BottomSheetDialog sexDialog;
    public BottomSheetDialog remarkDialog;
    /**
     * Each adapter gets its list and selected position again every time its dialog is opened.
     */
    public DialogListAdapter<Status> statusAdapter = new DialogListAdapter<>();
    public DialogListAdapter<Sex> sexAdapter = new DialogListAdapter<>();
    {
        new AddDriverInfoReq();
    }
    public String remark = "";
    /**
     * A value of -1 means no item is selected; it is passed to setItems as the selected position.
     */
    public int statusIndex = -1;
    public List<Status> statusList = new ArrayList<>();
    public int sexIndex = -1;
    public List<Sex> sexList = new ArrayList<>();
    /**
     * The current status and sex choices. showStatusAndSex fills them from the loaded driver, and
     * their ids go into the update request.
     */
    public Sex sex = new Sex();
    public Status status = new Status();
    /**
     * Read from the intent in onCreate; it is 0 when the extra is missing, and it identifies the
     * driver in both the detail and update requests.
     */
    public long driverId;
    public DriverDetail driverDetail;


    @Override
    public BasePresenter createPresenter() {
        return new DriverModifyPresenter();
    }


    /**
     * Status and sex names come from the status and sex fields, not from data. showStatusAndSex
     * must run before this, or the default empty objects are shown.
     */
    @Override
    public void showDriverDetail(DriverDetail data) {
        driverDetail = data;
        edtDriverCode.setText(data.getDriverNo());
        edtDriverName.setText(driverDetail.getDriverName());
        edtDriverContact.setText(driverDetail.getDriverPhone());
        edtIdCard.setText(driverDetail.getDriverIdCard());
        edtLicenseNumber.setText(driverDetail.getLicenseNumber());
        txtRemark.setText(driverDetail.getRemark());
        txtUserStatus.setText(status.getName());
        txtUserSex.setText(sex.getName());
    }

    @Override
    public void clearDetail() {
        // RESULT_OK is what DriverListActivity needs for request code 10001 before it reloads its
        // list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-driver layout, so the title is replaced below to show the edit title.
        setContentView(R.layout.activity_add_driver);

        ButterKnife.bind(this);
        txtTitle.setText(getString(R.string.txt_add_driver_title_2));
        // The label is parsed as HTML so the asterisk shows in red after the text.
        String codeLabel = getString(R.string.txt_add_driver_1) + "<font color= '#FF0000'>*</font>:";
        txtDriverCode.setText(Html.fromHtml(codeLabel));
        String nameLabel = getString(R.string.txt_add_driver_2) + "<font color= '#FF0000'>*</font>:";
        txtDriverName.setText(Html.fromHtml(nameLabel));
        String statusLabel = getString(R.string.txt_add_driver_3) + "<font color= '#FF0000'>*</font>:";
        txtUse.setText(Html.fromHtml(statusLabel));

        // Read before the detail request is built, because the request needs this id.
        driverId = getIntent().getLongExtra("driverId", 0L);
        // The code cannot be edited here, yet confirm still checks that it is present and valid.
        edtDriverCode.setEnabled(false);
        DriverModifyPresenter taskPresenter = (DriverModifyPresenter) presenter;
        DriverDetailView detailView = taskPresenter.getView();
        // Loading is shown through the presenter's view before the request goes out.
        detailView.showLoading();
        GetDriverDetailReq detailReq = new GetDriverDetailReq();
        detailReq.setDriverId(driverId);
        InfoApi dataManager = taskPresenter.model;
        DriverDetailCallback detailCallback = new DriverDetailCallback(taskPresenter, detailView);
        // subscribeOn runs the request on an io thread, and observeOn makes detailCallback run on
        // the main thread, where it can touch views.
        dataManager.service.getDriverDetail(detailReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(detailCallback);

        // Open has id 1 and close has id 0, but open sits at list index 0, so for example id 0 is
        // at index 1: list positions and ids differ.
        Status status_open = new Status(1, getString(R.string.txt_add_driver_11));
        Status status_close = new Status(0, getString(R.string.txt_add_driver_12));
        statusList.add(status_open);
        statusList.add(status_close);

        // Male is id 0 and female is id 1. This must stay in line with the 0/1 mapping in
        // showStatusAndSex.
        Sex sex_male = new Sex(0, getString(R.string.txt_add_driver_14));
        Sex sex_female = new Sex(1, getString(R.string.txt_add_driver_13));
        sexList.add(sex_male);
        sexList.add(sex_female);

        edtDriverCode.setOnFocusChangeListener(this);//增加司机编号输入框焦点事件监听
        edtLicenseNumber.setOnFocusChangeListener(this);//增加驾驶证编号输入框焦点事件监听
        edtIdCard.setOnFocusChangeListener(this);
        edtDriverContact.setOnFocusChangeListener(this);
        edtDriverName.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        // Checks run only when a field loses focus, so the user is not warned while still typing.
        if (!hasFocus) {
            switch (id) {
                case R.id.edt_driver_code://司机编码
                    String driverCode = edtDriverCode.getText().toString();
                    // Code and name skip the check when empty, but contact, id card and license
                    // below are checked even when empty, so whether an empty value warns depends
                    // on RuleValidator.
                    if (!TextUtils.isEmpty(driverCode) && !RuleValidator.isValidDriverNo(driverCode)) {
                        Log.e("AddDriverActivity", "司机编号不符合规则");
                        showToastRes(R.string.rule_driver_txt_1);
                    }
                    break;
                case R.id.edt_driver_name://司机姓名输入框
                    String inputName = edtDriverName.getText().toString();
                    if (!TextUtils.isEmpty(inputName) && !RuleValidator.isValidDriverName(inputName)) {
                        Log.e("AddDriverActivity", "司机名称不符合规则");
                        showToastRes(R.string.rule_driver_txt_2);
                    }
                    break;
                case R.id.edt_driver_contact://司机联系方式
                    String driverContact = edtDriverContact.getText().toString();
                    if (!RuleValidator.isValidContact(driverContact)) {
                        Log.e("AddDriverActivity", "联系方式不符合规则");
                        showToastRes(R.string.rule_driver_txt_3);
                    }
                    break;
                case R.id.edt_Id_card://身份证号
                    String idCard = edtIdCard.getText().toString();
                    if (!RuleValidator.isValidIdCard(idCard)) {
                        Log.e("AddDriverActivity", "身份证号不符合规则");
                        showToastRes(R.string.rule_driver_txt_4);
                    }
                    break;
                case R.id.edt_vehicle_id://驾驶证编号
                    String licenseNumber = edtLicenseNumber.getText().toString();
                    if (!RuleValidator.isValidLicenseNumber(licenseNumber)) {
                        Log.e("AddDriverActivity", "驾驶证编号不符合规则");
                        showToastRes(R.string.rule_driver_txt_5);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick({R.id.img_back, R.id.layout_status, R.id.layout_remark, R.id.layout_sex, R.id.btn_confirm,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回按钮
                finish();
                break;
            case R.id.layout_status:
                // Refreshed before every show, so a reused dialog still marks the current
                // statusIndex.
                statusAdapter.setItems(statusList, statusIndex);
                if (statusDialog == null) {
                    statusDialog = new SheetDialog(this);
                    // The status dialog uses the sex dialog's layout and keeps its default title;
                    // only the sex dialog sets its own title.
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + statusIndex);
                    listView.setAdapter(statusAdapter);
                    listView.setOnItemClickListener(new DriverModifyStatusListener(this));//点击状态item监听
                    statusDialog.setContentView(dialogView);
                }
                statusDialog.show();
                break;
            case R.id.layout_remark://备注
                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);
                    EditText edtRemark = dialogView.findViewById(R.id.edt_remark);
                    Button btnDialogSure = dialogView.findViewById(R.id.btn_dialog_sure);
                    // The confirm listener gets this activity and the dialog's own remark box.
                    btnDialogSure.setOnClickListener(new DriverModifyRemarkListener(this,edtRemark));//确认备注点击事件
                    remarkDialog.setContentView(dialogView);
                }
                remarkDialog.show();
                break;
            case R.id.layout_sex://性别
                sexAdapter.setItems(sexList, sexIndex);
                if (sexDialog == null) {
                    sexDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    TextView title = dialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(getString(R.string.txt_add_driver_15));
                    ListView listView = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + sexIndex);
                    listView.setAdapter(sexAdapter);
                    listView.setOnItemClickListener(new DriverModifySexListener(this));//性别item点击监听
                    sexDialog.setContentView(dialogView);
                }
                sexDialog.show();
                break;
            case R.id.btn_confirm://确认按钮
                String inputName = edtDriverName.getText().toString();//司机姓名
                String driverCode = edtDriverCode.getText().toString();//司机编码
                String inputStatus = txtUserStatus.getText().toString();//司机状态
                String contactNumber = edtDriverContact.getText().toString();//司机联系方式
                String idCard  = edtIdCard.getText().toString();
                String licenseNumber = edtLicenseNumber.getText().toString();
                // Checks run in this order and only the first failure is shown: required code,
                // name and status first, then the rules for code, name, contact, id card and
                // license.
                if (TextUtils.isEmpty(driverCode)) {
                    showToast(getString(R.string.txt_add_driver_18));
                } else if (TextUtils.isEmpty(inputName)) {
                    showToast(getString(R.string.txt_add_driver_19));
                } else if (TextUtils.isEmpty(inputStatus)) {
                    showToast(getString(R.string.txt_add_driver_20));
                } else if (!RuleValidator.isValidDriverNo(driverCode)) {//编号规则判断
                    Log.e("AddDriverActivity", "司机编号不符合规则");
                    showToastRes(R.string.rule_driver_txt_1);
                } else if (!RuleValidator.isValidDriverName(inputName)) {//名字规则判断
                    Log.e("AddDriverActivity", "司机名称不符合规则");
                    showToastRes(R.string.rule_driver_txt_2);
                } else if (!RuleValidator.isValidContact(contactNumber)) {//联系方式规则判断
                    Log.e("AddDriverActivity", "联系方式不符合规则");
                    showToastRes(R.string.rule_driver_txt_3);
                } else if (!RuleValidator.isValidIdCard(idCard)) {//身份证号规则判断
                    Log.e("AddDriverActivity", "身份证号不符合规则");
                    showToastRes(R.string.rule_driver_txt_4);
                } else if (!RuleValidator.isValidLicenseNumber(licenseNumber)) {//驾驶证号规则判断
                    Log.e("AddDriverActivity", "驾驶证编号不符合规则");
                    showToastRes(R.string.rule_driver_txt_5);
                } else {
                    // Status and sex are sent as the ids in the status and sex fields, not as the
                    // text shown on screen.
                    UpdateDriverDetailReq req = new UpdateDriverDetailReq();
                    req.setDriverName(inputName);
                    req.setDriverNo(driverCode);
                    req.setDriverStatus(status.getId());
                    req.setDriverPhone(contactNumber);
                    req.setDriverSex(sex.getId());
                    req.setDriverIdCard(idCard);
                    req.setLicenseNumber(licenseNumber);
                    req.setRemark(txtRemark.getText().toString());
                    req.setDriverId(driverId);
                    DriverModifyPresenter taskPresenter = (DriverModifyPresenter) presenter;
                    DriverDetailView detailView = taskPresenter.getView();
                    detailView.showLoading();
                    InfoApi dataManager = taskPresenter.model;
                    DriverUpdateCallback updateCallback = new DriverUpdateCallback(taskPresenter, detailView);
                    // Same threading as the detail request: network work on io, and updateCallback
                    // on the main thread.
                    dataManager.service.updateDriver(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(updateCallback);
                }
                break;
        }
    }


    @Override
    public void showStatusAndSex(int driverStatus, int driverSex) {
        // The existing status and sex objects are changed in place, so showDriverDetail and
        // confirm both read these values.
        status.setId(driverStatus);
        status.setName(AppUtils.getStatusText(driverStatus, this));

        sex.setId(driverSex);
        // 0 gives the male label and 1 the female label, the same as the list in onCreate; any
        // other value, for example 2, gives an empty name.
        sex.setName(driverSex == 0 ? getString(R.string.txt_add_driver_14) : driverSex == 1 ? getString(R.string.txt_add_driver_13) : "");
    }
}
