/*
 * Shows a vertical list of drivers supplied by the presenter and opens screens to add or edit one,
 * reloading the list when the user comes back. onCreate binds the views, builds the adapter on
 * driverList, attaches a search key listener, and asks the presenter for page 1 of up to 100
 * drivers with an empty keyword. The presenter returns results through showDrivers, which hands
 * the new list to the adapter. Request codes 10002 for add and 10001 for edit link the launches in
 * onViewClicked and onEdit to the reload rules in onActivityResult.
 */
package com.obvelix.tms.driver.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.provider.DriverData;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.driver.presenter.DriverListPresenter;
import app.driver.adapter.DriverListAdapter;
import app.ui.mine.listeners.DriverSearchKeyListener;
import app.driver.task.callback.DriverListView;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机列表
 */
public class DriverListActivity extends BaseActivity implements DriverListView,
        DriverListAdapter.DriverActionListener {


    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.edt_search)
    public SearchView edtSearch;
    @BindView(R.id.lv_driver)
    public RecyclerView lvDriver;
    public DriverListAdapter adapter;
    /**
     * Used only for the first load; the reload in onActivityResult passes page 1 directly.
     */
    public int pageNo = 1;
    public int pageSize =100;
    public List<DriverData> driverList = new ArrayList<>();
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    // Lets the search key listener reach the presenter.
    public static BasePresenter presenterOf(DriverListActivity activity) {
        return activity.presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return new DriverListPresenter();
    }

    @Override
    public void showDrivers(List<DriverData> datas) {
        // This field and the adapter now refer to the same datas list, so a change to one shows in
        // the other; notifyDataSetChanged redraws every row.
        this.driverList = datas;
        adapter.drivers = datas;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from add (10002) reloads on any result, even a cancel; coming back from edit
        // (10001) reloads only on RESULT_OK, which DriverModifyActivity sets in clearDetail.
        if (requestCode == 10002 || (requestCode == 10001 && resultCode == RESULT_OK)){
            DriverListPresenter listPresenter = (DriverListPresenter) presenter;
            // Reloads page 1 with an empty keyword, so any search the user typed is not kept in
            // the reloaded list.
            listPresenter.loadDrivers(1,pageSize,"");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);

        txtTitle.setText(getString(R.string.driver_manage_txt));
        edtSearch.setHint(getString(R.string.driver_manage_txt_1));

        // The adapter starts on the same driverList instance, which stays empty until showDrivers
        // puts data in.
        adapter = new DriverListAdapter(driverList, this,this);
        lvDriver.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvDriver.setAdapter(adapter);
        // The key listener gets this activity and reaches the presenter through presenterOf.
        edtSearch.setOnKeyListener(new DriverSearchKeyListener(this));
        ((DriverListPresenter) presenter).loadDrivers(pageNo, pageSize,"");
    }

    @OnClick({R.id.img_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = new Intent(this, AddDriverActivity.class);
                startActivityForResult(intent, 10002);
                break;
        }
    }

    /**
     * 编辑司机信息
     */
    @Override
    public void onEdit(DriverData data) {
        Intent intent = new Intent(this,DriverModifyActivity.class);
        // The key must match the "driverId" that DriverModifyActivity reads with getLongExtra,
        // where a missing value becomes 0.
        intent.putExtra("driverId",data.getDriverId());
        startActivityForResult(intent, 10001);
    }


}
