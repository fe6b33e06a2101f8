/*
 * Binds DriverTask objects to ListView rows that show a task's line, vehicle code, model, plate,
 * driver, status badge and planned times. Rows are reused through a SendViewHolder kept in each
 * row's tag. The status code picks both the badge background and its label, and the business type
 * decides whether the planned arrival line is shown.
 */
package app.driver.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

/**
 * 待送车线路列表适配器
 */
public class SendTaskAdapter extends BaseAdapter {

    /**
     * Set directly by the caller; getCount treats null as empty, while getItem and getView index
     * it without a check.
     */
    public List<DriverTask> tasks;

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
    public View getView(int position, View view, ViewGroup parent) {
        SendViewHolder holder;
        // Lookups happen only when a row is inflated; a recycled row supplies its holder from the
        // tag.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.list_item_dispatch_send, null);
            holder = new SendViewHolder();
            holder.lineNameView = (TextView) view.findViewById(R.id.txt_line_name);
            holder.vehicleCodeView = (TextView) view.findViewById(R.id.txt_vehicle_code);
            holder.realModelView = (TextView) view.findViewById(R.id.txt_real_model);
            holder.plateNoView = (TextView) view.findViewById(R.id.txt_vehicle_plateno);
            holder.statusView = (TextView) view.findViewById(R.id.txt_status);
            holder.driverNameView = (TextView) view.findViewById(R.id.txt_driver_name);
            holder.plannedArrivalView = (TextView) view.findViewById(R.id.txt_planned_arrival);
            holder.plannedDepartureView = (TextView) view.findViewById(R.id.txt_planned_departure);
            view.setTag(holder);
        } else {
            holder = (SendViewHolder) view.getTag();
        }
        DriverTask task = tasks.get(position);
        //1代表待发车，2代表发车，3中转 4.完结
        int status=task.getStatus();
        // Each known status sets the background drawable and the label together, so the badge
        // color and text stay paired.
        if(status==1){
            holder.statusView.setBackgroundResource(R.drawable.btn_left_waiting_round);
            holder.statusView.setText(R.string.history_list_4);
        }else if(status==2){
            holder.statusView.setBackgroundResource(R.drawable.btn_left_departure_round);
            holder.statusView.setText(R.string.history_list_5);
        }else if(status==3){
            holder.statusView.setBackgroundResource(R.drawable.btn_left_transit_round);
            holder.statusView.setText(R.string.history_list_6);
        }else if(status==4){
            holder.statusView.setBackgroundResource(R.drawable.btn_left_finish_round);
            holder.statusView.setText(R.string.history_list_7);
        }
        holder.lineNameView.setText(task.getLineName());
        holder.vehicleCodeView.setText(parent.getContext().getString(R.string.history_list_8, task.getVehicleNoCode()));
        holder.realModelView.setText(parent.getContext().getString(R.string.txt_dispatch_vehicle_type, task.getVehicleTypeName()));
        holder.plateNoView.setText(task.getVehiclePlateNo());
        holder.driverNameView.setText(task.getDriverName());
        String arrival;
        // A null or empty arrival time fills the placeholder with an empty string, keeping the
        // text null out of the label.
        if (TextUtils.isEmpty(task.getExpectArrivalTime())) {
            arrival = parent.getContext().getString(R.string.txt_dispatch_planned_arrival, "");
        } else {
            arrival = parent.getContext().getString(R.string.txt_dispatch_planned_arrival, task.getExpectArrivalTime());
        }
        // Arrival text is set before the visibility check, so it is current even on rows where it
        // stays hidden.
        holder.plannedArrivalView.setText(Html.fromHtml(arrival));
        // Only business type 1 shows the planned arrival; the else branch hides it again on
        // recycled rows.
        if (task.getBusinessType() == 1) {
            holder.plannedArrivalView.setVisibility(View.VISIBLE);
        } else {
            holder.plannedArrivalView.setVisibility(View.GONE);
        }
        // Departure time is passed without an empty check and the result is parsed as HTML like
        // the arrival line.
        String departure = parent.getContext().getString(R.string.txt_dispatch_planned_departure, task.getPlanStartTime());
        holder.plannedDepartureView.setText(Html.fromHtml(departure));

        return view;
    }

    /**
     * Caches the eight child TextViews of one row so binding skips repeated lookups.
     */
    public static class SendViewHolder {
        public TextView lineNameView;
        public TextView vehicleCodeView;
        public TextView realModelView;
        public TextView plateNoView;
        public TextView statusView;
        public TextView driverNameView;
        public TextView plannedArrivalView;
        public TextView plannedDepartureView;
    }
}
