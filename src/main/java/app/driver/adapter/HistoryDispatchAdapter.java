/*
 * Lists HistoryDispatch records, showing line name, vehicle code, vehicle type, plate number,
 * driver name and a status label. The status value 1 to 4 picks the label text, and the background
 * is a status-specific rounded drawable unless the dispatch's beyond value is above zero, in which
 * case all four statuses use the same error drawable. Both inflation and string lookup use the
 * context given to the constructor.
 */
package app.driver.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.provider.HistoryDispatch;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class HistoryDispatchAdapter extends BaseAdapter{
    public List<HistoryDispatch> dispatches;
    public Context context;

    public HistoryDispatchAdapter(List<HistoryDispatch> dispatches, Context context) {
        this.dispatches = dispatches;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dispatches == null ? 0 : dispatches.size();
    }

    @Override
    public Object getItem(int position) {
        return dispatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // Inflation uses the stored constructor context rather than the parent's.
            convertView = View.inflate(context, R.layout.item_history_dispatch, null);
            holder = new ViewHolder();

            holder.lineNameText = (TextView) convertView.findViewById(R.id.txt_line_name);
            holder.vehicleCodeText = (TextView) convertView.findViewById(R.id.txt_vehicle_code);
            holder.realModelText = (TextView) convertView.findViewById(R.id.txt_real_model);
            holder.plateNoText = (TextView) convertView.findViewById(R.id.txt_vehicle_plateno);
            holder.statusText = (TextView) convertView.findViewById(R.id.txt_status);
            holder.driverNameText = (TextView) convertView.findViewById(R.id.txt_driver_name);

            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The dispatch is fetched once and reused for every field below.
        HistoryDispatch dispatch = dispatches.get(position);

        // For example status 3 with beyond 0 shows the history_list_6 text on the transit
        // drawable, while status 3 with beyond 2 shows the same text on the error drawable. Any
        // other status matches no case, so the label keeps whatever text and background the view
        // already had.
        switch (dispatch.getStatus()) {
            case 1:
                holder.statusText.setText(R.string.history_list_4);
                // A beyond above zero overrides the status colour; zero or negative keeps the
                // status drawable.
                if (dispatch.getBeyond() > 0)
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_error_round);
                else
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_waiting_round);
                break;
            case 2:
                holder.statusText.setText(R.string.history_list_5);
                if (dispatch.getBeyond() > 0)
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_error_round);
                else
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_departure_round);
                break;
            case 3:
                holder.statusText.setText(R.string.history_list_6);
                if (dispatch.getBeyond() > 0)
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_error_round);
                else
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_transit_round);
                break;
            case 4:
                holder.statusText.setText(R.string.history_list_7);
                if (dispatch.getBeyond() > 0)
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_error_round);
                else
                    holder.statusText.setBackgroundResource(R.drawable.btn_left_finish_round);
                break;
        }

        holder.lineNameText.setText(dispatch.getLineName());
        holder.vehicleCodeText.setText(context.getString(R.string.history_list_8, dispatch.getVehicleNoCode()));
        // Only the formatted vehicle type sits inside the font tag; the history_list_9 label
        // before it keeps the default colour, and Html.fromHtml turns the tag into styled text.
        String strRealModel = context.getString(R.string.history_list_9) + "<font color= '#1B77FF'>" + context.getString(R.string.history_list_10, dispatch.getVehicleTypeName()) + "</font>";

        holder.realModelText.setText(Html.fromHtml(strRealModel));

        // Plate number and driver name are set as they are, with no template.
        holder.plateNoText.setText(dispatch.getVehiclePlateNo());
        holder.driverNameText.setText(dispatch.getDriverName());

        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameText;
        public TextView vehicleCodeText;
        public TextView realModelText;
        public TextView plateNoText;
        public TextView statusText;
        public TextView driverNameText;
    }
}
