/*
 * Form for adding a driver: it collects number, name, use status, contact, ID card, license
 * number, sex and remark, checks them, and sends an AddDriverInfoReq. Status, sex and remark are
 * picked in bottom sheet dialogs that are built on first use and reused; each pick stores its
 * index in selectedStatusIndex or selectedSexIndex and shows the name in the form. Leaving a field
 * runs onFocusChange, which validates it and shows a tip, while the confirm button repeats the
 * required and rule checks before subscribing an OperationObserver to the addDriver call. refresh,
 * the RefreshCallback hook, returns RESULT_OK and closes the screen.
 */
package com.obvelix.tms.driver.ui.mine;

import android.app.Activity;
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

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.AddDriverInfoReq;
import com.obvelix.tms.driver.bean.provider.Sex;
import com.obvelix.tms.driver.bean.provider.Status;
import com.obvelix.tms.driver.cloud2.R;

import app.base.BasePresenter;
import app.driver.presenter.OperationObserver;
import app.driver.presenter.AddDriverPresenter;
import app.tms.driver.request.InfoApi;
import app.driver.adapter.DialogListAdapter;
import app.driver.task.callback.RefreshCallback;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.core.tms.driver.util.RuleValidator;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/***
 * 添加司机的页面
 */
public class AddDriverActivity extends BaseActivity implements RefreshCallback, View.OnFocusChangeListener {
    @BindView(R.id.txt_title)
    public TextView txtTitle;

    @BindView(R.id.txt_user_sex)
    public TextView txtSex;
    @BindView(R.id.txt_user_status)
    public TextView txtUserStatus;
    @BindView(R.id.txt_remark)
    public EditText txtRemark;
    @BindView(R.id.edt_driver_name)
    public EditText edtDriverName;
    @BindView(R.id.edt_driver_code)
    public EditText edtDriverCode;
    @BindView(R.id.edt_driver_contact)
    public EditText edtDriverContact;
    @BindView(R.id.edt_Id_card)
    public EditText edtIdCard;
    @BindView(R.id.edt_vehicle_id)
    public EditText edtLicenseNumber;
    @BindView(R.id.txt_5)
    public TextView txtUse;//使用状态
    @BindView(R.id.txt_driver_code)
    public TextView txtDriverCode;
    @BindView(R.id.txt_driver_name)
    public TextView txtDriverName;
    @BindView(R.id.txt_driver_contact)
    public TextView txtDriverContact;
    public BottomSheetDialog statusDialog;//司机状态选择Dialog
    public BottomSheetDialog sexDialog;//司机性别Dialog
    public BottomSheetDialog remarkDialog;//备注Dialog

    /**
     * Built once; setItems is called each time a dialog opens so the list marks the current
     * selection.
     */
    public DialogListAdapter<Status> statusAdapter = new DialogListAdapter<>();//司机状态的适配器
    public DialogListAdapter<Sex> sexAdapter = new DialogListAdapter<>();//司机性别的适配器

    /**
     * Set from the remark dialog; the request reads txtRemark, which shows the same text.
     */
    public String remark = "";//备注信息
    /**
     * One request object is reused for every confirm attempt, and each attempt overwrites its
     * fields.
     */
    public AddDriverInfoReq driverInfoReq = new AddDriverInfoReq();

    /**
     * 司机状态
     */
    public int selectedStatusIndex = -1;
    public List<Status> statusList = new ArrayList<>();//司机状态

    /**
     * 司机性别
     */
    public int selectedSexIndex = 1;
    public List<Sex> sexList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return new AddDriverPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_driver);
        ButterKnife.bind(this);
        // Each required label gets a red asterisk appended through Html.fromHtml.
        String codeLabel = this.getString(R.string.txt_add_driver_1) + "<font color= '#FF0000'>*</font>:";
        txtDriverCode.setText(Html.fromHtml(codeLabel));
        String nameLabel = this.getString(R.string.txt_add_driver_2) + "<font color= '#FF0000'>*</font>:";
        txtDriverName.setText(Html.fromHtml(nameLabel));
        String statusLabel = this.getString(R.string.txt_add_driver_3) + "<font color= '#FF0000'>*</font>:";
        txtUse.setText(Html.fromHtml(statusLabel));
        String contactLabel = this.getString(R.string.txt_add_driver_4) + "<font color= '#FF0000'>*</font>:";
        txtDriverContact.setText(Html.fromHtml(contactLabel));
        // The list order fixes the indexes: a pick at position 0 sends status id 1, and a pick at
        // position 1 sends id 0.
        Status enabled = new Status(1, getString(R.string.txt_add_driver_11));
        Status disabled = new Status(0, getString(R.string.txt_add_driver_12));

        statusList.add(enabled);
        statusList.add(disabled);

        // Index and id match here: position 0 has id 0 and position 1 has id 1.
        Sex male = new Sex(0, getString(R.string.txt_add_driver_14));
        Sex female = new Sex(1, getString(R.string.txt_add_driver_13));
        sexList.add(male);
        sexList.add(female);
        txtSex.setText(getString(R.string.txt_add_driver_13));

        // Focus-loss checks cover the five typed fields; the remark is not checked.
        edtDriverCode.setOnFocusChangeListener(this);
        edtLicenseNumber.setOnFocusChangeListener(this);
        edtIdCard.setOnFocusChangeListener(this);
        edtDriverContact.setOnFocusChangeListener(this);
        edtDriverName.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.layout_status, R.id.img_back, R.id.btn_confirm, R.id.layout_sex, R.id.layout_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://添加司机信息
                String driverName = edtDriverName.getText().toString();
                String driverCode = edtDriverCode.getText().toString();
                // Status is read from the label text, which stays empty until a pick in the status
                // dialog.
                String driverStatus = txtUserStatus.getText().toString();
                String driverContact = edtDriverContact.getText().toString();
                String driverIdCard = edtIdCard.getText().toString();
                String licenseNumber = edtLicenseNumber.getText().toString();

                // Required checks run in order: code, name, status, contact. The first failure
                // shows a tip and stops the submit.
                if (TextUtils.isEmpty(driverCode)) {
                    showTip(getString(R.string.txt_add_driver_18));
                    return;
                }
                if (TextUtils.isEmpty(driverName)) {
                    showTip(getString(R.string.txt_add_driver_19));
                    return;
                }
                if (TextUtils.isEmpty(driverStatus)) {
                    showTip(getString(R.string.txt_add_driver_20));
                    return;
                }
                if (TextUtils.isEmpty(driverContact)) {
                    showTip(getString(R.string.tips_input_contact));
                    return;
                }

                //校验规则
                if (!RuleValidator.isValidDriverNo(driverCode)) {
                    Log.e("AddDriverActivity", "司机编号不符合规则");
                    showTip(R.string.rule_driver_txt_1);
                    return;
                }
                if (!RuleValidator.isValidDriverName(driverName)) {
                    Log.e("AddDriverActivity", "司机名称不符合规则");
                    showTip(R.string.rule_driver_txt_2);
                    return;
                }
                if (!RuleValidator.isValidContact(driverContact)) {
                    Log.e("AddDriverActivity", "联系方式不符合规则");
                    showTip(R.string.rule_driver_txt_3);
                    return;
                }
                if (!RuleValidator.isValidIdCard(driverIdCard)) {
                    Log.e("AddDriverActivity", "身份证号不符合规则");
                    showTip(R.string.rule_driver_txt_4);
                    return;
                }
                if (!RuleValidator.isValidLicenseNumber(licenseNumber)) {
                    Log.e("AddDriverActivity", "驾驶证编号不符合规则");
                    showTip(R.string.rule_driver_txt_5);
                    return;
                }

                driverInfoReq.setDriverNo(driverCode);
                driverInfoReq.setDriverName(driverName);
                // Status id is sent only once a pick exists; the empty-label check above already
                // stops a submit with no pick.
                if (selectedStatusIndex != -1) {
                    driverInfoReq.setDriverStatus(statusList.get(selectedStatusIndex).getId());
                }
                driverInfoReq.setDriverPhone(edtDriverContact.getText().toString());
                driverInfoReq.setDriverSex(sexList.get(selectedSexIndex).getId());
                driverInfoReq.setDriverIdCard(edtIdCard.getText().toString());
                driverInfoReq.setLicenseNumber(edtLicenseNumber.getText().toString());
                driverInfoReq.setRemark(txtRemark.getText().toString());
                // The request bypasses a presenter method: it shows loading through the
                // presenter's view, runs addDriver on the io scheduler and delivers the result to
                // OperationObserver on the main thread.
                AddDriverPresenter operationPresenter = (AddDriverPresenter) this.presenter;
                RefreshCallback callbackView = operationPresenter.getView();
                callbackView.showLoading();
                InfoApi model = operationPresenter.model;
                OperationObserver observer = new OperationObserver(operationPresenter, callbackView);
                model.service.addDriver(driverInfoReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_sex:
                // Runs before the dialog is reused, so a reopened list shows the latest selection.
                sexAdapter.setItems(sexList, selectedSexIndex);
                if (sexDialog == null) {
                    sexDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    TextView title = dialogView.findViewById(R.id.tv_dialog_title);
                    title.setText(this.getString(R.string.txt_add_driver_15));
                    ListView lvData = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedSexIndex);
                    lvData.setAdapter(sexAdapter);
                    // A tap closes the sheet, stores the position as the index into sexList and
                    // shows that entry's name.
                    lvData.setOnItemClickListener((parent, v, pos, id) -> {
                        sexDialog.cancel();
                        selectedSexIndex = pos;
                        txtSex.setText(sexList.get(pos).getName());
                    });
                    sexDialog.setContentView(dialogView);
                }
                sexDialog.show();
                break;
            case R.id.layout_status:
                //使用状态弹出框
                statusAdapter.setItems(statusList, selectedStatusIndex);
                if (statusDialog == null) {
                    statusDialog = new SheetDialog(this);
                    // Reuses the sex sheet layout but sets no title text.
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_sex, null);
                    ListView lvData = dialogView.findViewById(R.id.lv_dialog_list);
                    Log.e("选中状态的值:", "" + selectedStatusIndex);
                    lvData.setAdapter(statusAdapter);
                    lvData.setOnItemClickListener((parent, v, pos, id) -> {
                        statusDialog.cancel();
                        selectedStatusIndex = pos;
                        txtUserStatus.setText(statusList.get(pos).getName());
                    });
                    statusDialog.setContentView(dialogView);
                }
                statusDialog.show();
                break;
            case R.id.layout_remark:
                // The dialog is reused, so its edit text keeps the last remark entered.
                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);
                    View dialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);
                    EditText editText = dialogView.findViewById(R.id.edt_remark);
                    Button btnSure = dialogView.findViewById(R.id.btn_dialog_sure);
                    // The remark is copied to the form only on confirm; closing the sheet another
                    // way leaves txtRemark unchanged.
                    btnSure.setOnClickListener(v -> {
                        remarkDialog.cancel();
                        remark = editText.getText().toString();
                        txtRemark.setText(remark);
                    });
                    remarkDialog.setContentView(dialogView);
                }
                remarkDialog.show();
                break;
        }
    }

    /***
     * 添加成功后返回结果并关闭页面
     */
    @Override
    public void refresh() {
        // Tells the caller a driver was added before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Checks run only when a field loses focus, not while the user types.
        if (!hasFocus) {
            switch (id) {
                // Contact, ID card and license are checked even when empty; driver code and name
                // skip empty text, since confirm reports those as missing.
                case R.id.edt_driver_contact:
                    String contact = edtDriverContact.getText().toString();
                    if (!RuleValidator.isValidContact(contact)) {
                        Log.e("AddDriverActivity", "联系方式不符合规则");
                        showTip(R.string.rule_driver_txt_3);
                    }
                    break;
                case R.id.edt_Id_card:
                    //校验身份证号
                    String idCard = edtIdCard.getText().toString();
                    if (!RuleValidator.isValidIdCard(idCard)) {
                        Log.e("AddDriverActivity", "身份证号不符合规则");
                        showTip(R.string.rule_driver_txt_4);
                    }

                    break;
                case R.id.edt_vehicle_id://驾驶证编号
                    String licenseNumber = edtLicenseNumber.getText().toString();
                    if (!RuleValidator.isValidLicenseNumber(licenseNumber)) {
                        Log.e("AddDriverActivity", "驾驶证编号不符合规则");
                        showTip(R.string.rule_driver_txt_5);
                    }
                    break;
                case R.id.edt_driver_code:
                    String driverNo = edtDriverCode.getText().toString();
                    if (!TextUtils.isEmpty(driverNo) && !RuleValidator.isValidDriverNo(driverNo)) {
                        Log.e("AddDriverActivity", "司机编号不符合规则");
                        showTip(R.string.rule_driver_txt_1);
                    }
                    break;
                case R.id.edt_driver_name:
                    String driverName = edtDriverName.getText().toString();
                    if (!TextUtils.isEmpty(driverName) && !RuleValidator.isValidDriverName(driverName)) {
                        Log.e("AddDriverActivity", "司机名称不符合规则");
                        showTip(R.string.rule_driver_txt_2);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
