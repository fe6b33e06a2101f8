/*
 * Item-click handler for the driver's task list that stores the tapped task in
 * FenceManager.currentTask and routes to the screen for its first unfinished station. Stations are
 * scanned in list order. The first station not yet arrived opens DriverSignActivity. A station
 * arrived but not departed, met first, opens DriverDepartActivity. Either way the station is
 * passed as an extra.
 */
package app.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvelix.tms.driver.TmsDriver;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.ui.DriverDepartActivity;
import com.obvelix.tms.driver.ui.DriverSignActivity;
import com.obvelix.tms.driver.ui.DriverTaskActivity;

import java.util.List;
import common.util.AppUtils;

public class TaskItemClickListener implements AdapterView.OnItemClickListener {

    public final DriverTaskActivity activity;

    public TaskItemClickListener(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // currentTask is set before the station check, so it changes even when the task has no
        // stations and no screen opens.
        FenceManager.currentTask = activity.tasks.get(position);
        List<Station> stations = FenceManager.currentTask.getStationList();
        if (stations == null || stations.isEmpty()) {
            return;
        }
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);

            // For stations given as (arrived, departed) of (1,1), (1,0), (0,0), the loop skips the
            // first and opens the depart screen for the second. When every station is (1,1),
            // nothing opens.
            if (station.getArrived() == 0) {
                // Both values go to AppUtils.putValue before the sign screen starts.
                AppUtils.putValue(TmsDriver.getAppContext(), "vehicleNoCode", activity.tasks.get(position).getVehicleNoCode());
                AppUtils.putValue(TmsDriver.getAppContext(), "vehicleNoId", activity.tasks.get(position).getVehicleNoId());
                Intent intent = new Intent(activity, DriverSignActivity.class);
                intent.putExtra("vehicleNoCode", activity.tasks.get(position).getVehicleNoCode());
                intent.putExtra(Station.class.getSimpleName(), station);
                activity.startActivity(intent);
                return;
            } else if (station.getDepartured() == 0) {
                Intent intent = new Intent(activity, DriverDepartActivity.class);
                intent.putExtra("vehicleNoId", activity.tasks.get(position).getVehicleNoId());
                // warehouseCode comes from activity.customId, not from the station.
                intent.putExtra("warehouseCode", activity.customId);
                intent.putExtra(Station.class.getSimpleName(), station);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
