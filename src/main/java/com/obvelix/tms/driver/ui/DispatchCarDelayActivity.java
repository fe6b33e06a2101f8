/*
 * Collects a delay reason, a new time and an optional remark for a task and submits them as a
 * delay request, closing the screen on success. Each picker is a sheet built on its first click
 * and then reused. It writes its choice into a field (delayReason, delayTime or remark) and into
 * the matching label. The confirm button reads those fields: reason and time are required, remark
 * may still be null, and taskId comes from the intent.
 */
package com.obvelix.tms.driver.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.providers.DelayDispatchCarReq;
import com.obvelix.tms.driver.bean.providers.DelayReason;
import com.obvelix.tms.driver.cloud2.R;

import app.tms.driver.request.ServiceApi;
import app.driver.presenter.DispatchCarDelayCallback;
import app.driver.presenter.DispatchCarDelayPresenter;
import app.driver.adapter.DialogTextAdapter;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.driver.task.callback.LoadingView;
import app.driver.util.DateUtils;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DispatchCarDelayActivity extends BaseActivity implements LoadingView {

    @BindView(R.id.txt_plan_start_time)
    public TextView txtPlanStartTime;
    @BindView(R.id.txt_delay_reason)
    public TextView txtDelayReason;
    @BindView(R.id.txt_delay_time)
    public TextView txtDelayTime;
    @BindView(R.id.txt_remarks)
    public TextView txtRemarks;
    @BindView(R.id.txt_delay_reason_label)
    public TextView txtDelayReasonLabel;
    @BindView(R.id.txt_delay_time_label)
    public TextView txtDelayTimeLabel;
    public SheetDialog reasonDialog;
    public DialogTextAdapter<DelayReason> reasonAdapter;
    /**
     * -1 means no reason has been selected yet; the value is passed to the adapter on each opening
     * so the last choice stays marked.
     */
    public int selectedReasonIndex = -1;
    /**
     * Filled once from the delay_reasons string array when the reason sheet is first built.
     */
    public List<DelayReason> delayReasons = new ArrayList<>();
    public SheetDialog timeDialog;
    public String planStartTime;
    public String delayReason;
    /**
     * Set by the time sheet's confirm through DateUtils.DATE_TIME_FORMAT; it stays null until
     * then, which blocks submission.
     */
    public String delayTime;
    /**
     * Null until the remarks sheet is confirmed, and sent as it stands.
     */
    public String remark;
    public String userCode;
    public int taskId;
    public SheetDialog remarkDialog;
    /**
     * Set when the time sheet is built, and replaced by a fresh instance on each time confirm.
     */
    public Calendar calendar;
    /**
     * The time the picker shows: read from it when the dialog is built, then on each move.
     */
    public int pickedHour;
    /**
     * Minute counterpart of pickedHour, set at the same points.
     */
    public int pickedMinute;

    @Override public BasePresenter createPresenter() {
        return new DispatchCarDelayPresenter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_car_delay);
        ButterKnife.bind(this);

        userCode = AppUtils.getString(TmsDriver.getAppContext(), "username");
        txtDelayReasonLabel.setText(Html.fromHtml(getString(R.string.txt_delay_reason)));
        txtDelayTimeLabel.setText(Html.fromHtml(getString(R.string.txt_delay_time)));

        if (getIntent() != null) {
            planStartTime = getIntent().getStringExtra("planStartTime");
            // -1 when the extra is absent.
            taskId = getIntent().getIntExtra("taskId", -1);
        }
        txtPlanStartTime.setText(planStartTime);
    }

    @OnClick({ R.id.img_back, R.id.layout_delay_reason, R.id.layout_delay_time, R.id.layout_remarks, R.id.btn_confirm}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:

                // Reason is checked before time, so when both are missing only the reason prompt
                // shows; each prompt reuses its sheet's title string.
                if (TextUtils.isEmpty(delayReason)) {
                    showMessage(R.string.dialog_title_select_delay_reason);
                    return;
                }
                if (TextUtils.isEmpty(delayTime)) {
                    showMessage(R.string.dialog_title_select_delay_time);
                    return;
                }
                DelayDispatchCarReq req = new DelayDispatchCarReq();
                req.setDelayReason(delayReason);
                req.setDelayTime(delayTime);
                req.setRemark(remark);
                req.setTaskId(taskId);
                req.setUserCode(userCode);
                DispatchCarDelayPresenter presenter = (DispatchCarDelayPresenter) this.presenter;
                presenter.getView().showLoading();
                ServiceApi apiClient = presenter.repository;
                DispatchCarDelayCallback callback = new DispatchCarDelayCallback(presenter);
                // The request runs on the io scheduler, and the callback receives its result on
                // the main thread.
                apiClient.service.delayCar(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
                break;
            case R.id.layout_delay_reason:

                // Built only once, which keeps the reason list from being appended to again on
                // every opening.
                if (reasonDialog == null) {
                    reasonDialog = new SheetDialog(this);

                    String[] reasons = getResources().getStringArray(R.array.delay_reasons);
                    for (String reason : reasons) {
                        delayReasons.add(new DelayReason(reason));
                    }
                    reasonAdapter = new DialogTextAdapter<>();

                    View delayReasonView = View.inflate(this, R.layout.dialog_select_item_delay_reason, null);
                    TextView txtTitle = delayReasonView.findViewById(R.id.tv_dialog_title);
                    txtTitle.setText(R.string.dialog_title_select_delay_reason);
                    ListView lvList = delayReasonView.findViewById(R.id.lv_dialog_list);
                    lvList.setAdapter(reasonAdapter);
                    // A pick stores the index and the text, closes the sheet and marks the row in
                    // the adapter for the next opening.
                    lvList.setOnItemClickListener((parent, itemView, position, id) -> {
                        selectedReasonIndex = position;
                        delayReason = delayReasons.get(position).getDelayReason();
                        txtDelayReason.setText(delayReason);
                        reasonDialog.dismiss();
                        reasonAdapter.selectedPosition = position;
                        reasonAdapter.notifyDataSetChanged();
                    });
                    reasonDialog.setContentView(delayReasonView);
                }
                // Re-applied on every show with the current selection, which is -1 on the first
                // opening.
                reasonAdapter.setItems(delayReasons, selectedReasonIndex);
                reasonDialog.show();
                break;
            case R.id.layout_delay_time:

                // Built once, so the radio labels reflect the date at the moment of the first
                // click.
                if (timeDialog == null) {
                    calendar = Calendar.getInstance();
                    timeDialog = new SheetDialog(this);
                    // Back and outside touches cannot close it; only the close icon or confirm
                    // dismisses it.
                    timeDialog.setCancelable(false);
                    View delayTimeView = View.inflate(this, R.layout.dialog_select_item_delay_time, null);
                    final RadioGroup radioGroup = delayTimeView.findViewById(R.id.radio_group_time);
                    RadioButton rdToday = delayTimeView.findViewById(R.id.radio_today);
                    RadioButton rdTomorrow = delayTimeView.findViewById(R.id.radio_tomorrow);
                    RadioButton rdAfterTomorrow = delayTimeView.findViewById(R.id.radio_after_tomorrow);

                    // Calendar months are zero-based, hence the +1 for the label.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Labels for the next days follow month ends
                    Calendar tomorrow = (Calendar) calendar.clone();
                    // Example: built on 31 January, tomorrow's label reads month 2, day 1, because
                    // add rolls over the month.
                    tomorrow.add(Calendar.DATE, 1);
                    Calendar dayAfterTomorrow = (Calendar) calendar.clone();
                    dayAfterTomorrow.add(Calendar.DATE, 2);
                    String txtToday = getString(R.string.txt_delay_date, month, day, "今天");
                    String txtTomorrow = getString(R.string.txt_delay_date, tomorrow.get(Calendar.MONTH) + 1,
                            tomorrow.get(Calendar.DAY_OF_MONTH), "明天");
                    String txtAfterTomorrow = getString(R.string.txt_delay_date, dayAfterTomorrow.get(Calendar.MONTH) + 1,
                            dayAfterTomorrow.get(Calendar.DAY_OF_MONTH), "后天");
                    rdToday.setText(txtToday);
                    rdTomorrow.setText(txtTomorrow);
                    rdAfterTomorrow.setText(txtAfterTomorrow);

                    delayTimeView.findViewById(R.id.img_close).setOnClickListener(v -> {
                        timeDialog.dismiss();
                    });
                    TimePicker timePicker = delayTimeView.findViewById(R.id.time_picker);
                    timePicker.setIs24HourView(true);
                    pickedHour = timePicker.getCurrentHour();
                    pickedMinute = timePicker.getCurrentMinute();
                    timePicker.setOnTimeChangedListener((picker, hourOfDay, minute) -> {
                        pickedHour = hourOfDay;
                        pickedMinute = minute;
                    });

                    // The date is read afresh at confirm time and shifted by 0, 1 or 2 days by the
                    // checked radio; no checked radio counts as today. Only hour and minute come
                    // from the picker, so seconds keep the current values. Example: picking
                    // tomorrow at 9:30 while it is 30 April gives 1 May 09:30.
                    delayTimeView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                        // 今天
                        calendar = Calendar.getInstance();
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radio_tomorrow) {
                            // 选定时间：明天
                            calendar.add(Calendar.DATE, 1);
                        } else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_after_tomorrow) {
                            // 选定时间：后天
                            calendar.add(Calendar.DATE, 2);
                        }
                        // 24小时
                        calendar.set(Calendar.HOUR_OF_DAY, pickedHour);
                        calendar.set(Calendar.MINUTE, pickedMinute);
                        Date selectedTime = calendar.getTime();
                        // The same formatted string is shown on screen and sent as the delay time.
                        delayTime = DateUtils.DATE_TIME_FORMAT.format(selectedTime);
                        txtDelayTime.setText(delayTime);
                        timeDialog.dismiss();
                    });

                    timeDialog.setContentView(delayTimeView);
                }
                timeDialog.show();
                break;
            case R.id.layout_remarks:
                // Built once and reused, so the EditText keeps the last typed text.
                if (remarkDialog == null) {
                    remarkDialog = new SheetDialog(this);

                    View remarkDialogView = View.inflate(this, R.layout.dialog_sheet_remark, null);
                    final EditText edtRemark = remarkDialogView.findViewById(R.id.edt_remark);
                    Button btnSure = remarkDialogView.findViewById(R.id.btn_dialog_sure);
                    btnSure.setOnClickListener(v -> {
                        // An empty field stores an empty string, which is then sent as the remark.
                        remarkDialog.cancel();

                        remark = edtRemark.getText().toString();
                        txtRemarks.setText(remark);
                    });

                    remarkDialog.setContentView(remarkDialogView);
                }
                remarkDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen after a reported success.
     */
    @Override public void onOperationSuccess() {
        finish();
    }
}
