/*
 * Lists the logged-in driver's abnormal tasks across all statuses. onCreate binds the views, reads
 * the stored username as the driver number, sets up the adapter and empty view, and requests the
 * list once. The presenter delivers the results to showTaskInfos.
 */
package com.obvelix.tms.driver.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.GetTaskListReq;
import com.obvelix.tms.driver.bean.TaskInfo;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.presenter.TaskListPresenter;
import app.driver.task.callback.TaskInfoView;
import app.driver.adapter.AbnormalTaskAdapter;
import app.base.BasePresenter;

import java.util.List;

public class MyTaskListAbnormalActivity extends BaseActivity implements TaskInfoView {
  @BindView(R.id.list_view)
  public ListView listView;
  @BindView(R.id.empty_view)
  public LinearLayout emptyView;
  public String driverNo;
  public AbnormalTaskAdapter adapter;

  @Override
  public BasePresenter createPresenter() {
    return new TaskListPresenter();
  }

  @Override
  public void showTaskInfos(List<TaskInfo> tasks) {

    // Replaces the adapter's list wholesale. The ListView shows emptyView whenever the adapter
    // reports no items.
    adapter.tasks = tasks;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_task_list_abnormal);
    ButterKnife.bind(this);

    driverNo = AppUtils.getString(TmsDriver.getAppContext(), "username");

    listView.setEmptyView(emptyView);
    adapter = new AbnormalTaskAdapter();
    listView.setAdapter(adapter);

    //加载数据
    GetTaskListReq req = new GetTaskListReq();
    // The request covers every task status but only the abnormal task type.
    req.driverNo = driverNo;
    req.taskStatus = GetTaskListReq.TASK_STATUS_ALL;
    req.taskType = GetTaskListReq.TASK_TYPE_ABNORMAL;
    ((TaskListPresenter) presenter).loadTaskList(req);
  }

}
