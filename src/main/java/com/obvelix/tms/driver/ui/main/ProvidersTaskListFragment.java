/*
 * Shows a service provider's tasks in a tabbed, swipeable list, where the user can search by line
 * name, filter to today or all dates, and open the confirm or delay screen for a task.
 * onCreateView builds the tabs, adapters and listeners once and caches rootView, so later view
 * creations only rebind the fields. onStart and the Enter key call loadTasks, which picks a
 * request path by tabType. showMoreTasks, the DriverTaskListView callback, replaces taskList and
 * feeds the adapter that matches tabType, and the row and item listeners look up tasks by position
 * in that shared list. The stored roleType decides whether the switch button is shown, and that
 * button reopens MainActivity in the driver role.
 */
package com.obvelix.tms.driver.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelix.tms.driver.MainActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.RoleInfo;
import com.obvelix.tms.driver.bean.providers.SearchProviderTaskReq;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.DispatchCarConfirmActivity;
import com.obvelix.tms.driver.ui.DispatchCarDelayActivity;
import com.obvelix.tms.driver.ui.widgets.SearchView;
import com.obvelix.tms.driver.ui.widgets.SlideListViewProviders;
import com.google.android.material.tabs.TabLayout;

import app.base.BasePresenter;
import app.driver.presenter.TaskListCallback;
import app.driver.presenter.TaskSearchPresenter;
import app.tms.driver.request.ServiceApi;
import app.driver.ui.BaseMvpFragment;
import app.driver.adapter.DispatchTaskAdapter;
import app.driver.adapter.SendTaskAdapter;
import app.driver.task.callback.DriverTaskListView;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.driver.task.ui.TabSwitchListener;
import app.driver.util.DateUtils;


import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.joda.time.DateTime;
import common.util.AppUtils;

/***
 * 服务商的任务列表
 */
public class ProvidersTaskListFragment extends BaseMvpFragment implements DriverTaskListView {
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.list_view)
    public SlideListViewProviders listView;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.btn_switch)
    public TextView btnSwitch;
    @BindView(R.id.layout_show_time)
    public RelativeLayout layoutShowTime;
    @BindView(R.id.txt_show_time)
    public TextView txtShowTime;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    /**
     * Holds the latest list passed to showMoreTasks; the confirm, delay and item click listeners
     * all index into it by position, so it must be the list the user is looking at.
     */
    public List<DriverTask> taskList = new ArrayList<>();
    public DispatchTaskAdapter taskAdapter;
    public SendTaskAdapter switchAdapter;//交接任务
    /**
     * 0 selects the first tab's path (its count label and searchTasks); any other value is treated
     * as the second tab.
     */
    public int tabType;//tab选项卡之
    /**
     * Quantity labels taken from the custom views of tabs 0 and 1; showMoreTasks writes the counts
     * into them.
     */
    public TextView dispatchCountView;
    public TextView switchCountView;
    public Unbinder unbinder;
    /**
     * Kept across view teardowns so the tabs, adapters and listeners are built only on the first
     * onCreateView.
     */
    public View rootView;
    public BottomSheetDialog filterDialog;//过滤弹窗
    /**
     * Either today's date as yyyy-MM-dd or an empty string for all tasks; set when the filter
     * dialog is built or submitted.
     */
    public String showDate;//要展示的日期
    /**
     * Read from AppUtils under the key "serviceId" and sent with every search request.
     */
    public Integer serviceId;//服务商Id

    @Override
    public BasePresenter createPresenter() {
        return new TaskSearchPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; repeating it on the cached view would add a second
        // set of tabs and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_service_providers, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            serviceId = AppUtils.getInt(TmsDriver.getAppContext(), "serviceId");
            String[] tabNames = getResources().getStringArray(R.array.provider_task_tabs);
            if (tabLayout != null) {
                // One tab per entry of provider_task_tabs; only indexes 0 and 1 capture a quantity
                // label, and any further tab gets a title only.
                for (int i = 0; i < tabNames.length; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.tab_text_dispatch_layout);
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView txtTitle = tab.getCustomView().findViewById(R.id.txt_title);
                        txtTitle.setText(tabNames[i]);
                        switch (i) {
                            case 0:
                                dispatchCountView = tab.getCustomView().findViewById(R.id.txt_quantity);
                                break;
                            case 1:
                                switchCountView = tab.getCustomView().findViewById(R.id.txt_quantity);
                                break;
                        }
                    }
                    // getTabCount() is 0 only before the first addTab, so only the first tab is
                    // added as selected.
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }
                tabLayout.addOnTabSelectedListener(new TabSwitchListener(this));

                searchView.setOnKeyListener((v, keyCode, event) -> {
                    // Reacting only to ACTION_DOWN keeps one Enter press (down plus up) from
                    // loading twice; returning true consumes the key.
                    if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                        loadTasks();
                        return true;
                    }
                    return false;
                });
            }
            taskAdapter = new DispatchTaskAdapter();//调度任务
            switchAdapter = new SendTaskAdapter();//交接任务
            //确认调度监听事件
            taskAdapter.confirmListener = v -> {
                // The adapter puts the row position in the button's tag; it must be an Integer
                // within taskList's range, or the cast or get fails.
                final int position = (int) v.getTag();
                DriverTask task = taskList.get(position);
                Intent intent = new Intent(requireActivity(), DispatchCarConfirmActivity.class);
                intent.putExtra("taskId", task.getTaskId());
                startActivity(intent);
                listView.close();
            };
            taskAdapter.delayListener = v -> {
                final int position = (int) v.getTag();
                DriverTask task = taskList.get(position);
                Intent intent = new Intent(requireActivity(), DispatchCarDelayActivity.class);
                // The delay screen receives the planned start time as well as the task id.
                intent.putExtra("planStartTime", task.getPlanStartTime());
                intent.putExtra("taskId", task.getTaskId());
                startActivity(intent);
                listView.close();
            };
            listView.setAdapter(taskAdapter);
            listView.setSlide(true);
            listView.setChildIndex(1, 0);
            listView.setEmptyView(emptyView);
            //根据角色控制切换按钮的显示和隐藏
            String roleType = AppUtils.getString(getContext(), "roleType");
            // RoleInfo.ROLE_DR hides the switch button; any other stored value, null included,
            // shows it, since equals is called on the constant.
            if (RoleInfo.ROLE_DR.equals(roleType)) {
                btnSwitch.setVisibility(View.GONE);
            } else {
                btnSwitch.setVisibility(View.VISIBLE);
            }
        } else {
            // The cached view still needs a fresh binding because onDestroyView unbinds the fields
            // on every view teardown.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the binding throws IllegalStateException if unbind
        // runs twice without a bind in between.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        //每次回到页面后刷新一下
        listView.close();
        // Runs on every start, so returning from the confirm or delay screen shows fresh data.
        loadTasks();
    }

    @OnClick({R.id.btn_switch, R.id.layout_show_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_show_time) {
            // The dialog is built once and reused, so later opens keep the last radio choice and
            // the existing submit listener.
            if (filterDialog == null) {
                //创建过滤的Dialog
                filterDialog = new SheetDialog(requireActivity());
                View dialogView = View.inflate(requireActivity(), R.layout.dialog_filter_task, null);
                dialogView.findViewById(R.id.img_close).setOnClickListener(v -> filterDialog.dismiss());
                RadioGroup radioGroup = dialogView.findViewById(R.id.radio_filter_tasks);
                RadioButton radioButton = dialogView.findViewById(R.id.radio_today);
                // Computed here only to label the today option with the date.
                showDate = new DateTime().toString("yyyy-MM-dd");
                radioButton.setText(getString(R.string.history_list_17, showDate));
                Button btnSubmit = dialogView.findViewById(R.id.btn_submit);
                btnSubmit.setOnClickListener(v -> {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radio_today) {
                        // Recomputed on submit so the date is current at the moment of filtering,
                        // not when the dialog was built.
                        showDate = new DateTime().toString("yyyy-MM-dd");
                        txtShowTime.setText(R.string.txt_today_task);
                    } else {
                        // An empty showDate stands for all tasks; DateUtils.format still receives
                        // it and its result becomes startTime.
                        showDate = "";
                        txtShowTime.setText(R.string.txt_all_task);
                    }
                    //转换时间格式
                    String startTime = DateUtils.format(showDate);
                    String lineName = this.searchView.getText();
                    SearchProviderTaskReq req = new SearchProviderTaskReq();
                    req.setLineName(lineName);
                    req.setServiceId(serviceId);
                    req.setStartTime(startTime);
                    ((TaskSearchPresenter) presenter).searchTasks(req);
                    filterDialog.cancel();
                });
                filterDialog.setContentView(dialogView);
            }
            filterDialog.show();
        } else {
            // Reopens MainActivity with roleType set to the driver role and finishes the current
            // activity, so Back does not return to this list.
            Intent intent = new Intent();
            intent.putExtra("roleType", RoleInfo.ROLE_DR);
            intent.setClass(requireActivity(), MainActivity.class);
            startActivity(intent);
            requireActivity().finish();
        }
    }

    /***
     * 展示更多的Tasks
     *
     * @param tasks
     */
    @Override
    public void showMoreTasks(List<DriverTask> tasks) {
        // A null result only zeroes the current tab's counter; taskList and both adapters keep
        // their previous contents.
        if (tasks == null) {
            if (tabType == 0) {
                dispatchCountView.setText(String.valueOf(0));
            } else {
                switchCountView.setText(String.valueOf(0));
            }
        } else {
            // The adapter receives the same list object as taskList. For example, 3 tasks while
            // tabType is 0 set the dispatch label to "3" and redraw the dispatch list.
            this.taskList = tasks;
            if (tabType == 0) {
                dispatchCountView.setText(String.valueOf(tasks.size()));
                taskAdapter.tasks = taskList;
                taskAdapter.notifyDataSetChanged();
            } else {
                switchCountView.setText(String.valueOf(tasks.size()));
                switchAdapter.tasks = taskList;
                switchAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 按当前tab查询任务
     */
    public final void loadTasks() {
        // The request carries the search text and serviceId but no start time, unlike the filter
        // dialog's request.
        String lineName = this.searchView.getText();
        SearchProviderTaskReq req = new SearchProviderTaskReq();
        req.setLineName(lineName);
        req.setServiceId(serviceId);
        if (tabType == 0) {
            ((TaskSearchPresenter) presenter).searchTasks(req);
        } else {
            // The second tab skips searchTasks: it shows loading through the presenter's view,
            // runs getSentCarTasks on the io scheduler and delivers the result to TaskListCallback
            // on the main thread.
            TaskSearchPresenter searchPresenter = (TaskSearchPresenter) presenter;
            searchPresenter.getView().showLoading();
            ServiceApi model = searchPresenter.repository;
            TaskListCallback callback = new TaskListCallback(searchPresenter);
            model.service.getSentCarTasks(req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
        }
    }

    //点击事件监听
    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        DriverTask task = taskList.get(position);
        Intent intent = new Intent(requireActivity(), DispatchCarConfirmActivity.class);
        intent.putExtra("taskId", task.getTaskId());
        intent.putExtra("dispatchOrSwitch", "dispatchOrSwitch");
        startActivity(intent);
    };

}
