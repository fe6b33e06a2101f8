/*
 * Lists DriverTask rows, each showing line name, creation time, vehicle code, expected arrival
 * time, standard duration in hours, line miles, station count and a status label. Two optional
 * click listeners, held in public fields, receive taps on the station count and on the
 * batch-number button. Before forwarding a tap, the tapped view's tag is set to the row position,
 * so the receiver can find the task in tasks. A ViewHolder under a keyed tag keeps the nine text
 * views between binds.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;
import java.util.Locale;

public class DriverTaskAdapter extends BaseAdapter{
    public List<DriverTask> tasks;

    public View.OnClickListener stationClickListener;

    public View.OnClickListener batchNoClickListener;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, so all rows share one recycling pool.
        return 0;
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.list_item_driver_task, null);
            holder.lineNameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.txt_task_time);
            holder.vehicleNoCodeText = (TextView) convertView.findViewById(R.id.txt_vehicle_no_code);
            holder.expectArrivalTimeText = (TextView) convertView.findViewById(R.id.txt_expect_arrival_time);
            holder.standardAgingText = (TextView) convertView.findViewById(R.id.txt_expect_duration);
            holder.lineMilesText = (TextView) convertView.findViewById(R.id.txt_expect_miles);
            holder.stationCountText = (TextView) convertView.findViewById(R.id.txt_station_count);
            holder.statusText = (TextView) convertView.findViewById(R.id.txt_status);
            holder.batchNoText = (TextView) convertView.findViewById(R.id.txtBatchNo);
            // The holder is stored under a keyed tag, so it has to be read back with the same
            // layout id as key.
            convertView.setTag(R.layout.list_item_driver_task, holder);
        }else {
            holder = (ViewHolder) convertView.getTag(R.layout.list_item_driver_task);
        }

        final DriverTask task = tasks.get(position);
        holder.lineNameText.setText(tasks.get(position).getLineName());
        holder.createTimeText.setText(tasks.get(position).getCreateTime());
        holder.vehicleNoCodeText.setText(tasks.get(position).getVehicleNoCode());
        holder.expectArrivalTimeText.setText(parent.getContext().getString(R.string.txt_expect_arrival_time
                , tasks.get(position).getExpectArrivalTime()));
        //标准时效换算为小时，保留一位小数
        holder.standardAgingText.setText(String.format(Locale.getDefault(), "%.1f", tasks.get(position).getStandardAging() / 60f));
        // Numbers go through String.valueOf so setText receives text rather than a numeric
        // argument.
        holder.lineMilesText.setText(String.valueOf(tasks.get(position).getLineMiles()));
        holder.stationCountText.setText(String.valueOf(tasks.get(position).getLineStationCount()));
        holder.statusText.setText(tasks.get(position).getStatusName());
        // Status 1 gets the ic_status_1 background; every other status value, including unknown
        // ones, gets ic_status_2.
        if(1 == tasks.get(position).getStatus()) {
            holder.statusText.setBackgroundResource(R.drawable.ic_status_1);
        } else {
            holder.statusText.setBackgroundResource(R.drawable.ic_status_2);
        }

        //运输类型为4时才显示批次号按钮
        if(task.getTransportType() == 4) {
            holder.batchNoText.setVisibility(View.VISIBLE);
        } else {
            holder.batchNoText.setVisibility(View.GONE);
        }
        // A fresh listener is attached on each bind so the captured position matches the row now
        // shown; the field is checked at tap time, so setting batchNoClickListener after rows are
        // drawn still takes effect.
        holder.batchNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != batchNoClickListener) {
                    // The position goes into the tapped button's own tag, and that button is the
                    // view the receiver gets as its argument.
                    v.setTag(position);
                    batchNoClickListener.onClick(v);
                }
            }
        });

        // Tapping the station count opens the picker for the task's next station.
        holder.stationCountText.setOnClickListener(v -> {
            // A null stationClickListener makes the tap do nothing; otherwise the station-count
            // view carries the row position in its tag when handed on.
            if(null != stationClickListener) {
                v.setTag(position);
                stationClickListener.onClick(v);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameText;
        public TextView createTimeText;
        public TextView vehicleNoCodeText;
        public TextView expectArrivalTimeText;
        public TextView standardAgingText;
        public TextView lineMilesText;
        public TextView stationCountText;
        public TextView statusText;
        public TextView batchNoText;
    }
}
