/*
 * Shows the driver's vehicle tasks and reloads them through the presenter on every resume and
 * whenever Enter is pressed in the search box. When tasks arrive, each task's stations are
 * reordered so that the station last picked for that vehicle (stored under the vehicle code) comes
 * first, or second when the first station has lineType "1". The station dialog writes the choice
 * back to storage and applies the same reorder. The first task updates the fences and, unless its
 * status is 1, starts TmsService. The view tree is built once and reused, so listeners read the
 * fragment's fields at click time rather than values captured when they were created.
 */
package app.driver.task.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelix.tms.driver.MainActivity;
import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.DriverDepartActivity;
import com.obvelix.tms.driver.ui.DriverSignActivity;

import app.base.BasePresenter;
import app.driver.presenter.VehicleTaskPresenter;
import app.driver.ui.BaseMvpFragment;
import app.driver.ui.FenceManager;
import app.driver.adapter.DriverTaskAdapter;
import app.driver.adapter.StationDialogAdapter;
import app.driver.task.callback.TaskListView;
import app.tms.driver.core.ui.dialog.SheetDialog;
import app.driver.api.JsonUtils;


import java.util.ArrayList;
import java.util.List;
import com.orhanobut.logger.Logger;
import common.util.AppUtils;

/**
 * 主页面: 司机任务列表
 */

public class DriverTaskListFragment extends BaseMvpFragment implements TaskListView {

    /**
     * Cached across onCreateView calls: views are inflated and listeners wired only while it is
     * null.
     */
    public View rootView;
    public DriverTaskAdapter taskAdapter;
    /**
     * Shared with the adapter and BatchQrClickListener, whose row positions and view tags index
     * it; showTasks replaces it and may set it to null.
     */
    public List<DriverTask> taskList = new ArrayList<>();
    /**
     * Set on each station click before the dialog opens, because the dialog's item listener is
     * created only once and reads this field rather than a captured value.
     */
    public DriverTask selectedTask;//保存选中的车的任务
    public Station selectedStation;//保存选中的站
    public List<Station> stationList;//站list
    /**
     * Created lazily on the first station click and reused for every later task.
     */
    public SheetDialog stationDialog;
    public StationDialogAdapter stationAdapter;
    /**
     * -1 means no saved station matched, so the dialog ticks none.
     */
    public int selectedStationIndex = -1; //保存选中的站的索引

    public EditText searchEdit;

    /**
     * Replaces the list, moves each task's saved station forward, refreshes the adapter, then
     * handles fences and the service for the first task.
     */
    @Override
    public void showTasks(List<DriverTask> tasks) {
        this.taskList = tasks;

        //把每辆车上次选中的站排到前面, 首站为干线(lineType为1)时排在第二
        if (tasks != null) {
            for (DriverTask task : tasks) {
                // Storage is read using the vehicle code as the key. Tasks with nothing saved,
                // with no station list, or with one station or fewer are left unchanged.
                String warehouseCode = AppUtils.getString(requireContext(),task.getVehicleNoCode());
                if (!TextUtils.isEmpty(warehouseCode) && task.getStationList() != null && task.getStationList().size() > 1) {
                    for (int index = 0; index < task.getStationList().size(); index++) {
                        Station station = task.getStationList().get(index);
                        if (warehouseCode.equals(station.getWarehouseCode())) {
                            // Because the list held more than one station, it is still non-empty
                            // after this removal, so get(0) below is safe. Example: [A (lineType
                            // "1"), B, C] with C saved becomes [A, B], then [A, C, B].
                            task.getStationList().remove(index);
                            if ("1".equals(task.getStationList().get(0).getLineType())) {
                                task.getStationList().add(1, station);
                            } else {
                                task.getStationList().add(0, station);
                            }
                            // Stops after the first match, because the list has just been changed
                            // while it was being looped over.
                            break;
                        }
                    }
                }
            }
        }

        taskAdapter.tasks = taskList;
        taskAdapter.notifyDataSetChanged();
        // Only the first task drives fences and the service; an empty or null list skips both.
        if (taskList != null && taskList.size() > 0) {
            DriverTask fenceTask = taskList.get(0);
            FenceManager.updateFences(taskList.get(0));
            if (fenceTask.getStatus() != 1) {
                // The first task's vehicleNoId is stored before the service is started.
                AppUtils.putValue(getContext(),"vehicleNoId", fenceTask.getVehicleNoId());
                Intent intent = new Intent(requireActivity(), TmsService.class);
                // From Android 8.0 (O) on, a service that may run in the background has to be
                // started with startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("root = " + rootView);
        // Later calls skip this block and return the existing view, so no listener is attached
        // twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_driver_task, container, false);
            LinearLayout empty_view = rootView.findViewById(R.id.empty_view);
            taskAdapter = new DriverTaskAdapter();
            //点击任务的站, 弹出选站对话框
            taskAdapter.stationClickListener = v -> {
                int index = (int) v.getTag();
                selectedTask = taskList.get(index);
                stationList = selectedTask.getStationList();
                // The dialog, its adapter and its item listener are built once; later clicks only
                // refresh the fields they read.
                if (stationDialog == null) {
                    stationDialog = new SheetDialog(requireActivity());
                    stationAdapter = new StationDialogAdapter();
                    final View dialogView = View.inflate(requireActivity(), R.layout.dialog_select_station, null);
                    dialogView.findViewById(R.id.img_close).setOnClickListener(e -> stationDialog.dismiss());
                    final ListView dialogListView = dialogView.findViewById(R.id.lv_dialog_list);
                    dialogListView.setAdapter(stationAdapter);
                    dialogListView.setOnItemClickListener((adapterView, view, position, id) -> {
                        // The position indexes stationList, which is also the list given to the
                        // station adapter.
                        selectedStation = stationList.get(position);//选中站
                        //保存该车选中的站
                        if (selectedTask != null) {
                            AppUtils.putValue(requireContext(),selectedTask.getVehicleNoCode(),selectedStation.getWarehouseCode());
                        }

                        // Finds the picked station by warehouse code and moves it to the front, or
                        // to second place when the new first station has lineType "1". The isEmpty
                        // check covers a single station: [A] picked becomes [], then A is inserted
                        // at 0.
                        for (int stationIndex = 0; stationIndex < stationList.size(); stationIndex++) {
                            if (selectedStation.getWarehouseCode().equals(stationList.get(stationIndex).getWarehouseCode())) {
                                stationList.remove(stationIndex);//移除
                                if (!stationList.isEmpty() && "1".equals(stationList.get(0).getLineType())) {
                                    stationList.add(1, selectedStation);
                                } else {
                                    stationList.add(0, selectedStation);
                                }

                                //刷新站适配器
                                stationAdapter.stations = stationList;
                                stationAdapter.notifyDataSetChanged();
                                taskAdapter.tasks = taskList;
                                taskAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        stationDialog.dismiss();
                    });
                    stationDialog.setContentView(dialogView);
                }

                Logger.d("showStationDialog =" + JsonUtils.toJson(selectedTask));
                // Ticks the station saved for this task, none when nothing is saved.
                String savedCode = AppUtils.getString(requireContext(), selectedTask.getVehicleNoCode());
                // Reset on every opening, so a match found for the previously opened task never
                // carries over; the first matching station wins.
                selectedStationIndex = -1;
                for (int stationIndex = 0; stationList != null && stationIndex < stationList.size(); stationIndex++) {
                    if (savedCode.equals(stationList.get(stationIndex).getWarehouseCode())) {
                        selectedStationIndex = stationIndex;
                        break;
                    }
                }
                stationAdapter.stations = stationList;
                stationAdapter.selectedPosition = selectedStationIndex;
                stationAdapter.notifyDataSetChanged();
                stationDialog.show();
            };

            // Gets the fragment itself, so it reads taskList at click time.
            taskAdapter.batchNoClickListener = new BatchQrClickListener(DriverTaskListFragment.this);

            ListView listView = rootView.findViewById(R.id.list_view);
            listView.setEmptyView(empty_view);
            TextView btn_switch = rootView.findViewById(R.id.btn_switch);
            // Reopens MainActivity with roleType "SE" and finishes the current activity; the
            // button is hidden when the stored roleType is "DR".
            btn_switch.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("roleType", "SE");
                intent.setClass(requireActivity(), MainActivity.class);
                startActivity(intent);
                requireActivity().finish();
            });
            if ("DR".equals(AppUtils.getString(getContext(),"roleType"))) {
                btn_switch.setVisibility(View.GONE);
            } else {
                btn_switch.setVisibility(View.VISIBLE);
            }
            //进入第一个未签到的站的签到页, 或第一个未发车的站的发车页
            listView.setOnItemClickListener((adapterView, view, position, id) -> {
                DriverTask task = taskList.get(position);
                FenceManager.currentTask = task;
                List<Station> stationList = task.getStationList();
                // Tasks with no stations do nothing on click.
                if (stationList == null || stationList.isEmpty()) {
                    return;
                }
                // Stations are checked in list order, which is the reordered order. The first one
                // not yet arrived opens the sign-in page; otherwise the first one not yet departed
                // opens the depart page. Example: [A done, B arrived but not departed] opens the
                // depart page for B. A task whose stations are all done does nothing.
                for (int index = 0; index < stationList.size(); index++) {
                    final Station station = stationList.get(index);
                    if (station.getArrived() == 0) {
                        // The vehicle code and id are stored in app-wide storage before the
                        // sign-in page opens.
                        AppUtils.putValue(TmsDriver.getAppContext(),"vehicleNoCode", task.getVehicleNoCode());
                        AppUtils.putValue(TmsDriver.getAppContext(),"vehicleNoId", task.getVehicleNoId());
                        Intent intent = new Intent(requireActivity(), DriverSignActivity.class);
                        intent.putExtra("vehicleNoCode", task.getVehicleNoCode());
                        intent.putExtra(Station.class.getSimpleName(), station);
                        startActivity(intent);
                        return;
                    }
                    if (station.getDepartured() == 0) {
                        Intent intent = new Intent(requireActivity(), DriverDepartActivity.class);
                        intent.putExtra("vehicleNoId", taskList.get(position).getVehicleNoId());
                        intent.putExtra("warehouseCode", station.getWarehouseCode());
                        intent.putExtra(Station.class.getSimpleName(), station);
                        startActivity(intent);
                        return;
                    }
                }
            });
            listView.setAdapter(taskAdapter);

            searchEdit = rootView.findViewById(R.id.edit_search);
            // Only the key-down of Enter triggers a search, so one press searches once; other keys
            // are left to the EditText.
            searchEdit.setOnKeyListener((view, keyCode, keyEvent) -> {
                if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    return true;
                }
                return false;
            });


        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first display, so the list updates after
        // returning from the sign-in or depart page.
        super.onResume();
        doSearch();
    }

    @Override
    public BasePresenter createPresenter() {
        return new VehicleTaskPresenter();
    }

    /**
     * Needs onCreateView to have run, since searchEdit is assigned there. The box is cleared after
     * the query is sent, so the next resume reloads with no filter.
     */
    public final void doSearch() {
        String searchString = searchEdit.getText().toString().trim();
        ((VehicleTaskPresenter)presenter).loadVehicleTasks(searchString);
        searchEdit.setText("");
    }

}
