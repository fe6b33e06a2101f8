/*
 * Shows the tasks returned for a searched vehicle number and starts TmsService when the first
 * task's status is not 1. The presenter calls showTasks with the results, which refreshes the
 * list, updates geofences from the first task and may start the service; onDestroy stops it. While
 * the activity is resumed, a receiver listens for geofence broadcasts and records the custom id of
 * a fence the device is inside. A search runs on each resume, and pressing back twice within two
 * seconds exits.
 */
package com.obvelix.tms.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import common.util.AppUtils;

import com.amap.api.fence.GeoFence;
import com.obvelix.mvpdesign.BaseActivity;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.presenter.VehicleTaskPresenter;
import app.driver.ui.TaskItemClickListener;
import app.driver.ui.EnterKeyListener;
import app.driver.ui.FenceManager;
import app.driver.adapter.DriverTaskAdapter;
import app.driver.task.callback.TaskListView;
import app.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DriverTaskActivity extends BaseActivity implements TaskListView {
    public EditText searchEdit;

    public String customId;
    public List<DriverTask> tasks = new ArrayList<>();
    public DriverTaskAdapter adapter;
    /**
     * First task of the latest non-empty result. Its status and vehicle id decide whether the
     * service starts.
     */
    public DriverTask firstTask;

    @Override
    public BasePresenter createPresenter() {
        return new VehicleTaskPresenter();
    }

    /**
     * Reads and trims the search box, asks the presenter to load tasks for that vehicle number,
     * then empties the box.
     */
    public final void doSearch() {
        String vehicleNo = searchEdit.getText().toString().trim();
        ((VehicleTaskPresenter) presenter).loadVehicleTasks(vehicleNo);
        searchEdit.setText("");
    }

    @Override
    public void showTasks(List<DriverTask> tasks) {
        // The activity and the adapter share the same list reference. A null result is passed to
        // the adapter as null.
        this.tasks = tasks;
        adapter.tasks = tasks;
        adapter.notifyDataSetChanged();

        if (this.tasks != null && this.tasks.size() > 0) {
            firstTask = this.tasks.get(0);
            // Fences are refreshed from the first task only. An empty or null list leaves both the
            // fences and firstTask unchanged.
            FenceManager.updateFences(this.tasks.get(0));
            if (firstTask.getStatus() != 1) {
                // The vehicle id is saved before the service starts. On Android O and later, a
                // background app must use startForegroundService.
                AppUtils.putValue(this, "vehicleNoId", firstTask.getVehicleNoId());
                Intent service = new Intent(this, TmsService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                }
                else {
                    startService(service);
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 finds 12000 > 11500
        // and finishes, while one at 12500 shows the toast again and restarts the window. The
        // first press only toasts, because 0 + 2000 is below the current clock.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            AppUtils.showToast("再按一次退出程序", getApplicationContext());
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_task);

        adapter = new DriverTaskAdapter();
        ListView listView = findViewById(R.id.list_view);
        listView.setOnItemClickListener(new TaskItemClickListener(this));
        listView.setAdapter(adapter);

        searchEdit = findViewById(R.id.edit_search);
        searchEdit.setOnKeyListener(new EnterKeyListener(this));
    }

    @Override
    public void onDestroy() {
        // Stopping TmsService here ties its lifetime to this activity.
        Intent service = new Intent(this, TmsService.class);
        stopService(service);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the receiver is registered only while
        // the activity is resumed.
        unregisterReceiver(geofenceReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Searches with whatever text the box holds; doSearch clears the box afterwards.
        doSearch();

        // Connectivity changes are also delivered, but onReceive ignores every action except the
        // fence broadcast.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        // On Android 13 and later the receiver is registered as not exported. On earlier versions,
        // senders must hold FenceManager.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geofenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(geofenceReceiver, filter, FenceManager.RECEIVER_PERMISSION, null);
        }
    }

    /**
     * Static entry point that runs doSearch on the given activity.
     */
    public static void search(DriverTaskActivity activity) {
        activity.doSearch();
    }

    public BroadcastReceiver geofenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && "com.location.apis.geofencedemo.broadcast".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                GeoFence geoFence = bundle.getParcelable(GeoFence.BUNDLE_KEY_FENCE);
                Logger.d("customId =" + customId + "  status =" + status);

                // Entering or staying inside a fence stores its custom id on the activity, and a
                // location failure shows an error. Any other status leaves things unchanged.
                switch (status) {
                    case GeoFence.STATUS_IN:
                    case GeoFence.STATUS_STAYED:
                        Logger.d("进入围栏 customId=" + customId);
                        DriverTaskActivity.this.customId = customId;
                        break;
                    case GeoFence.STATUS_LOCFAIL:
                        showMessage(R.string.error_location);
                        break;
                }
            }
        }
    };
}
