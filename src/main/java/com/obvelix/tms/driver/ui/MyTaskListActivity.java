/*
 * Lists the driver's normal tasks for the status chosen by tab, filtered by one month or a month
 * range picked in a drop-down popup. loadTasks builds every request from shared state: the tab key
 * as the status, plus startDate, endDate and dateType. The popup's pickers and confirm button
 * rewrite that date state, then reload the current tab. showTaskInfos fills the adapter and
 * updates a count badge for tabs 0 and 1. onCreate builds the popup, adapter and tabs before its
 * closing loadTasks(0), because results go to the adapter and badges.
 */
package com.obvelix.tms.driver.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.GetTaskListReq;
import com.obvelix.tms.driver.bean.TaskInfo;
import com.obvelix.tms.driver.cloud2.R;
import com.google.android.material.tabs.TabLayout;

import app.driver.presenter.TaskListPresenter;
import app.driver.ui.TaskTabListener;
import app.driver.ui.DateRangeListener;
import app.driver.ui.TabVisibilityListener;
import app.driver.adapter.MyTaskAdapter;
import app.driver.task.callback.TaskInfoView;
import app.driver.util.DateUtils;
import app.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

public class MyTaskListActivity extends BaseActivity implements TaskInfoView {
    @BindView(R.id.list_view)
    public ListView listView;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    /**
     * Tab key of the last request. showTaskInfos uses it to pick which badge gets the count.
     */
    public int currentTab = 0;
    public String driverNo;
    public MyTaskAdapter adapter;
    /**
     * Badge views of the first two tabs. They stay null until onCreate builds the tabs.
     */
    public TextView zeroCountView, oneCountView;
    /**
     * Current year and 1-based month, taken at creation.
     */
    public int year, month;
    /**
     * Sent unchanged with every request; nothing in this class reassigns it.
     */
    public int dateType = GetTaskListReq.DATE_TYPE_VALUE;
    /**
     * Id of the checked date radio. The pickers and the confirm button read it, but this class
     * never assigns it.
     */
    public int checkedRadioId;
    /**
     * Year-month strings from DateUtils.formatYearMonth. A null endDate means a single-month
     * filter.
     */
    public String startDate, endDate;
    public RadioButton startDateView, endDateView;

    @Override
    public BasePresenter createPresenter() {
        return new TaskListPresenter();
    }

    @Override
    public void showTaskInfos(List<TaskInfo> tasks) {
        // A null list still reaches the adapter; only the badge update is skipped.
        adapter.tasks = tasks;
        adapter.notifyDataSetChanged();

        if (tasks != null) {
            Logger.d("taskList.size = " + tasks.size());
            switch (currentTab) {
                case 0:
                    zeroCountView.setVisibility(View.VISIBLE);
                    // The ternary mixes a String and an int, so String.valueOf receives an Object:
                    // 150 tasks show "99+" and 7 tasks show "7".
                    zeroCountView.setText(String.valueOf(tasks.size() > 99 ? "99+" : tasks.size()));
                    break;
                case 1:
                    oneCountView.setVisibility(View.VISIBLE);
                    oneCountView.setText(String.valueOf(tasks.size() > 99 ? "99+" : tasks.size()));
                    break;
            }
        }
    }

    /**
     * Static entry point that loads the list for a tab key.
     */
    public static void selectTab(MyTaskListActivity activity, int key) {
        activity.loadTasks(key);
    }

    /**
     * The tab key is sent as taskStatus unchanged, so tab position 0 requests status 0, position 1
     * requests status 1, and so on.
     */
    public final void loadTasks(int key) {
        currentTab = key;
        //加载数据
        GetTaskListReq req = new GetTaskListReq();
        req.driverNo = driverNo;
        req.taskStatus = key;
        req.taskType = GetTaskListReq.TASK_TYPE_NORMAL;
        req.monthDate = startDate;
        req.monthEndDate = endDate;
        req.dateType = dateType;
        ((TaskListPresenter) presenter).loadTaskList(req);
    }

    /**
     * Read once in onCreate for the default year and month.
     */
    public Calendar calendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        ButterKnife.bind(this);

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so the + 1 turns January into 1.
        month = calendar.get(Calendar.MONTH) + 1;
        startDate = DateUtils.formatYearMonth(year, month);
        txtTitle.setText(startDate);

        View contentView = View.inflate(this, R.layout.popup_date_select_layout, null);
        // Being focusable lets the popup take key events, including back, while it is shown.
        // However the popup is dismissed, the title arrow resets.
        PopupWindow window = new PopupWindow();
        window.setContentView(contentView);
        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOnDismissListener(() -> setArrowIcon(R.drawable.ic_expand_more));

        TabLayout dateTabLayout = contentView.findViewById(R.id.tab_layout_date);
        LinearLayout dateLayout = contentView.findViewById(R.id.layout_date);
        LinearLayout radioLayout = contentView.findViewById(R.id.layout_radio);
        // The confirm handler treats radioLayout being GONE as single-month mode and a visible
        // radioLayout as range mode.
        dateTabLayout.addOnTabSelectedListener(new TabVisibilityListener(this, radioLayout, dateLayout));

        NumberPicker numberMonth = contentView.findViewById(R.id.number_month);
        NumberPicker numberYear = contentView.findViewById(R.id.number_years);
        startDateView = contentView.findViewById(R.id.radio_start_date);
        endDateView = contentView.findViewById(R.id.radio_end_date);

        // Each picker change rewrites whichever date the checked radio selects, combining the new
        // value with the other picker's current value. With neither radio checked, the dates stay
        // as they were.
        numberYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            switch (checkedRadioId) {
                case R.id.radio_start_date:
                    startDate = DateUtils.formatYearMonth(newVal, numberMonth.getValue());
                    startDateView.setText(startDate);
                    break;
                case R.id.radio_end_date:
                    endDate = DateUtils.formatYearMonth(newVal, numberMonth.getValue());
                    endDateView.setText(endDate);
                    break;
            }
        });
        numberMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            switch (checkedRadioId) {
                case R.id.radio_start_date:
                    startDate = DateUtils.formatYearMonth(numberYear.getValue(), newVal);
                    startDateView.setText(startDate);
                    break;
                case R.id.radio_end_date:
                    endDate = DateUtils.formatYearMonth(numberYear.getValue(), newVal);
                    endDateView.setText(endDate);
                    break;
            }
        });
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Single-month mode: the picked year and month become startDate, and endDate is
            // cleared so loadTasks sends no end month.
            if (radioLayout.getVisibility() == View.GONE) {
                startDate = DateUtils.formatYearMonth(numberYear.getValue(), numberMonth.getValue());
                endDate = null;
                txtTitle.setText(startDate);
            } else {
                // Range mode validates only when a date radio is checked. Otherwise the current
                // dates are reused as they are.
                switch (checkedRadioId) {
                    case R.id.radio_start_date:
                    case R.id.radio_end_date:
                        String startStr = startDateView.getText().toString();
                        // Radio text without "-" is treated as not yet holding a formatted date.
                        // The handler returns early, so the popup stays open after the message.
                        if (TextUtils.isEmpty(startStr) || !startStr.contains("-")) {
                            showMessage(R.string.tips_select_start_date);
                            return;
                        }
                        String endStr = endDateView.getText().toString();
                        if (TextUtils.isEmpty(endStr) || !endStr.contains("-")) {
                            showMessage(R.string.tips_select_end_date);
                            return;
                        }

                        String[] startArr = null;
                        String[] endArr = null;
                        if (!TextUtils.isEmpty(startDate))
                            startArr = startDate.split("-");
                        if (!TextUtils.isEmpty(endDate))
                            endArr = endDate.split("-");

                        // Parts are compared left to right, and the first differing part decides.
                        // If startDate splits into 2024 and 5 and endDate into 2024 and 3, the
                        // years match, 3 < 5, and the range is rejected. Equal dates pass.
                        if (startArr != null && endArr != null) {
                            //比较日期
                            for (int i = 0; i < startArr.length; i++) {
                                if (!startArr[i].equals(endArr[i])) {
                                    if (Integer.parseInt(endArr[i]) < Integer.parseInt(startArr[i])) {
                                        showMessage(R.string.tips_select_date_error);
                                        return;
                                    }
                                    break;
                                }
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        // The range title shows both dates joined by "&".
                        builder.append(startDate).append("&").append(endDate);
                        txtTitle.setText(builder);
                        break;
                }
            }

            // Reloads the current tab with the new dates before closing the popup.
            loadTasks(currentTab);
            window.dismiss();
        });

        // Months run from 1 to 12 and years from 2012 to the current year. The ranges are set
        // before setValue so the current year and month fall inside them.
        numberMonth.setMaxValue(12);
        numberMonth.setMinValue(1);
        numberYear.setMaxValue(year);
        numberYear.setMinValue(2012);
        numberYear.setValue(year);
        numberMonth.setValue(month);
        // Tapping the title opens the popup beneath it and flips the arrow upward.
        txtTitle.setOnClickListener(v -> {
            window.showAsDropDown(txtTitle);
            setArrowIcon(R.drawable.ic_expand_less);
        });

        RadioGroup radioGroup1 = contentView.findViewById(R.id.radio_group_1);
        RadioGroup radioGroup2 = contentView.findViewById(R.id.radio_group_2);
        // Both radio groups report to the same listener, which also receives the single-month
        // layout.
        DateRangeListener listener = new DateRangeListener(this, dateLayout, radioGroup2, radioGroup1);
        radioGroup1.setOnCheckedChangeListener(listener);
        radioGroup2.setOnCheckedChangeListener(listener);

        String[] tabTitles = getResources().getStringArray(R.array.my_task_status);
        driverNo = AppUtils.getString(TmsDriver.getAppContext(), "username");
        listView.setEmptyView(emptyView);
        adapter = new MyTaskAdapter();
        listView.setAdapter(adapter);

        // Creates one tab per status title. Only the first two tabs get badge views, each with its
        // own background.
        if (this.tabLayout != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                tab.setCustomView(R.layout.tab_text_layout);
                if (tab.getCustomView() != null) {
                    TextView txtTabTitle = tab.getCustomView().findViewById(R.id.txt_title);
                    txtTabTitle.setText(tabTitles[i]);
                    switch (i) {
                        case 0:
                            zeroCountView = tab.getCustomView().findViewById(R.id.txt_quantity);
                            zeroCountView.setBackgroundResource(R.drawable.bg_quantity_0);
                            break;
                        case 1:
                            oneCountView = tab.getCustomView().findViewById(R.id.txt_quantity);
                            oneCountView.setBackgroundResource(R.drawable.bg_quantity_1);
                            break;
                    }
                }
                // addTab selects only the first tab added. The tab listener is attached after the
                // loop, so that selection never reaches TaskTabListener, and loadTasks(0) is
                // called explicitly instead.
                this.tabLayout.addTab(tab, this.tabLayout.getTabCount() == 0);
            }
            this.tabLayout.addOnTabSelectedListener(new TaskTabListener(this));
        }
        loadTasks(0);
    }

    public final void setArrowIcon(int id) {
        // setCompoundDrawables draws a drawable at its bounds, so the intrinsic size is applied
        // first. The icon is placed to the right of the title.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        txtTitle.setCompoundDrawables(null, null, drawable, null);
    }
}
