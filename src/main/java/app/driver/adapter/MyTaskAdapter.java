/*
 * Lists TaskInfo rows, each showing line name, start time, vehicle code and a status icon. A task
 * whose status name equals the literal compared in getView gets the uncompleted icon and no
 * end-time row; any other status name, null included, gets the completed icon and a visible end
 * time. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.TaskInfo;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class MyTaskAdapter extends BaseAdapter{
    public List<TaskInfo> tasks;

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return tasks == null? 0: tasks.size();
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

        ViewHolder holder;

        if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.list_item_my_tasks, null);
            holder = new ViewHolder();
            holder.lineNameText = (TextView) convertView.findViewById(R.id.txt_line_name);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.txt_task_time);
            holder.vehicleNoText = (TextView) convertView.findViewById(R.id.txt_vehicle_no);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.txt_task_time_2);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_ic_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.lineNameText.setText(tasks.get(position).getLineName());
        holder.startTimeText.setText(parent.getContext().getString(R.string.txt_my_task_time, tasks.get(position).getStartTime()));
        holder.vehicleNoText.setText(parent.getContext().getString(R.string.txt_my_vehicle_no_code, tasks.get(position).getVehicleNoCode()));

        // The literal is the receiver of equals, so a null status name does not throw and falls to
        // the completed branch.
        if("未完成".equals(tasks.get(position).getStatusName())) {
            holder.endTimeText.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_status_uncompleted);
        }else {
            holder.endTimeText.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_status_complete);
        }
        // The end-time text is filled on every bind whatever its visibility, so even a hidden row
        // carries this task's value.
        holder.endTimeText.setText(parent.getContext().getString(R.string.txt_my_complete_time, tasks.get(position).getEndTime()));
        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameText;
        public TextView startTimeText;
        public TextView vehicleNoText;
        public TextView endTimeText;
        public ImageView statusIcon;
    }
}
