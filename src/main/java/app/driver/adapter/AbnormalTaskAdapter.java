/*
 * Feeds a list view with one row per TaskInfo from the public tasks list, which callers assign
 * directly. Each row shows the line name plus the start time, vehicle code and abnormal-report
 * time, each passed through its own string template. Rows are recycled through a ViewHolder kept
 * in the row's tag, so the four text views are looked up only when a row is first inflated.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.TaskInfo;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class AbnormalTaskAdapter extends BaseAdapter{
    public List<TaskInfo> tasks;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until tasks is assigned.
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

        ViewHolder holder;

        // Only a fresh row is inflated and has its views looked up; a recycled row reuses the
        // holder stored in its tag.
        if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.list_item_my_tasks_abnormal, null);
            holder = new ViewHolder();
            holder.lineNameText = (TextView) convertView.findViewById(R.id.txt_line_name);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.txt_task_time);
            holder.vehicleNoText = (TextView) convertView.findViewById(R.id.txt_vehicle_no);
            holder.abnormalReportTimeText = (TextView) convertView.findViewById(R.id.txt_task_time_2);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.lineNameText.setText(tasks.get(position).getLineName());
        holder.startTimeText.setText(parent.getContext().getString(R.string.txt_my_task_time, tasks.get(position).getStartTime()));
        holder.vehicleNoText.setText(parent.getContext().getString(R.string.txt_my_vehicle_no_code, tasks.get(position).getVehicleNoCode()));
        holder.abnormalReportTimeText.setText(parent.getContext().getString(R.string.txt_my_exception_time, tasks.get(position).getAbnReporting()));
        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameText;
        public TextView startTimeText;
        public TextView vehicleNoText;
        public TextView abnormalReportTimeText;
    }
}
