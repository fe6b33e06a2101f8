/*
 * Lets the user search vehicles by plate number and return one to the caller. searchVehicles runs
 * once in onCreate and again on each Enter press, sending a QueryPlateNumber to VehiclePresenter's
 * model with a VehicleListObserver. Results arrive through showVehicles, which replaces both the
 * activity's list and the adapter's list. The row click listener in the generated binding class
 * sets selectedVehicle, and confirm returns it with RESULT_OK under Vehicle's simple class name.
 */
package com.obvelix.tms.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.bean.QueryPlateNumber;
import com.obvelix.tms.driver.bean.UserInfo;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.adapter.VehicleNoAdapter;
import app.driver.presenter.VehicleListObserver;
import app.driver.presenter.VehiclePresenter;
import app.driver.task.callback.VehicleListView;
import app.base.BasePresenter;

import java.util.List;

public class AlterVehicleNoActivity extends BaseActivity implements VehicleListView {

    @BindView(R.id.list_view)
    public ListView listView;
    @BindView(R.id.edit_search)
    public EditText editSearch;
    @BindView(R.id.txt_vehicle_type)
    public TextView txtVehicleType;
    @BindView(R.id.txt_title)
    public TextView txtTitle;

    public List<Vehicle> vehicles;
    public VehicleNoAdapter vehicleAdapter;
    public Vehicle selectedVehicle;

    @Override
    public BasePresenter createPresenter() {
        return new VehiclePresenter();
    }

    /**
     * Trims the search text, so "  AB12 " queries as "AB12", and an empty box sends an empty plate
     * number. The loading view is shown through the presenter before the query starts.
     */
    public final void searchVehicles() {
        String plateString = editSearch.getText().toString().trim();
        VehiclePresenter vehiclePresenter = (VehiclePresenter) presenter;
        QueryPlateNumber query = new QueryPlateNumber();
        query.setPlateNumber(plateString);
        // A new UserInfo with nothing set is attached on every search.
        query.setUserInfo(new UserInfo());
        vehiclePresenter.getView().showLoading();
        vehiclePresenter.model.queryVehicles(query, new VehicleListObserver(vehiclePresenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_vehicle_no);
        ButterKnife.bind(this);
        // vehicles is still null here, so the adapter starts with a null list until showVehicles
        // supplies one.
        vehicleAdapter = new VehicleNoAdapter(vehicles);
        listView.setAdapter(vehicleAdapter);
        // Called after the adapter exists, because showVehicles dereferences vehicleAdapter when
        // results come back.
        searchVehicles();
        editSearch.setOnKeyListener((v, keyCode, event) -> {
            // The ACTION_DOWN check keeps the matching key-up from starting a second search; other
            // keys return false and reach the EditText normally.
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchVehicles();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.btn_confirm, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                Intent msg = new Intent();
                // If no row was tapped, selectedVehicle is null and the result is still sent with
                // RESULT_OK.
                msg.putExtra(Vehicle.class.getSimpleName(), selectedVehicle);
                setResult(RESULT_OK, msg);
                finish();
                break;
        }
    }

    @Override
    public void showVehicles(List<Vehicle> vehicles) {
        // The activity also keeps its own reference, because the binding's row-click handler reads
        // target.vehicles to pick the tapped vehicle.
        this.vehicles = vehicles;
        vehicleAdapter.vehicles = vehicles;
        vehicleAdapter.notifyDataSetChanged();
    }
}
