/*
 * Shows the driver's vehicles in a vertical RecyclerView and leads to the add and modify screens.
 * onCreate binds the views, builds the adapter over an empty list and asks VehicleSearchPresenter
 * for all vehicles with an empty keyword. Results arrive through the VehicleBeanView callback
 * showVehicleBeans, which swaps them into the adapter. Tapping a row opens VehicleModifyActivity
 * with request code 10003, the add button opens AddVehicleActivity with 10004, and
 * onActivityResult reloads the full list when either screen returns.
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
import com.obvelix.tms.driver.bean.provider.VehicleBean;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import app.base.BasePresenter;
import app.driver.presenter.VehicleSearchPresenter;
import app.driver.adapter.DriverVehicleAdapter;
import app.driver.task.callback.VehicleBeanView;
import app.ui.mine.listeners.VehicleSearchKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理模块
 */
public class VehicleListActivity extends BaseActivity implements VehicleBeanView, DriverVehicleAdapter.VehicleSelectListener {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.edt_search)
    public SearchView edtSearch;
    @BindView(R.id.lv_driver)
    public RecyclerView lvVehicle;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    /**
     * Created in onCreate, and it must exist before showVehicleBeans runs, since that method
     * writes straight into it.
     */
    public DriverVehicleAdapter adapter;
    /**
     * Starts empty so the adapter has a list to show before the first search returns;
     * showVehicleBeans later replaces this reference.
     */
    public List<VehicleBean> vehicleList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return new VehicleSearchPresenter();
    }

    /**
     * Static accessor that lets code outside this class, such as helper listeners, reach the
     * presenter built by createPresenter.
     */
    public static BasePresenter getPresenter(VehicleListActivity activity) {
        return activity.presenter;
    }

    @Override
    public void showVehicleBeans(List<VehicleBean> vehicles) {
        // The activity field and the adapter end up sharing one list object, so a later change
        // through either is seen by both; notifyDataSetChanged then redraws every row.
        vehicleList = vehicles;
        adapter.vehicles = vehicles;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the add screen (10004) reloads whatever the result code is, while the
        // modify screen (10003) triggers a reload only when it reports RESULT_OK, as
        // VehicleModifyActivity.clearInfos does; the empty keyword asks for all vehicles.
        if (requestCode == 10004 || (requestCode == 10003 && resultCode == RESULT_OK)) {
            ((VehicleSearchPresenter) presenter).searchVehicles("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        // Binding must come before the field uses below, otherwise txtTitle and the other bound
        // views are still null.
        ButterKnife.bind(this);

        txtTitle.setText(getString(R.string.vehicle_manage_txt_title));
        edtSearch.setHint(getString(R.string.vehicle_manage_txt_3));
        adapter = new DriverVehicleAdapter(vehicleList, this, this);

        lvVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvVehicle.setAdapter(adapter);

        edtSearch.setOnKeyListener(new VehicleSearchKeyListener(this));

        ((VehicleSearchPresenter) presenter).searchVehicles("");
    }

    @OnClick({R.id.img_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = new Intent(this, AddVehicleActivity.class);
                startActivityForResult(intent, 10004);
                break;
        }
    }


    @Override
    public void onVehicleSelected(VehicleBean bean) {
        Intent intent = new Intent(this, VehicleModifyActivity.class);
        // The bean travels as a Serializable extra under the key "vehicle", which
        // VehicleModifyActivity reads back with getSerializableExtra in its onCreate.
        intent.putExtra("vehicle", bean);
        startActivityForResult(intent, 10003);
    }

}
