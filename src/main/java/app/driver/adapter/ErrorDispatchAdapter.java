/*
 * Lists ErrorDispatch records with line name, vehicle code, planned start time, vehicle type, an
 * optional delay reason and an optional mileage block with standard aging, station count and
 * distance. The start time and delay reason are built as small HTML strings whose value part sits
 * in a font-colour tag and are rendered with Html.fromHtml. Strings are resolved with the context
 * passed to the constructor, while rows are inflated with the parent's context.
 */
package app.driver.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.provider.ErrorDispatch;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class ErrorDispatchAdapter extends BaseAdapter{
    public List<ErrorDispatch> dispatches;
    public Context context;

    public ErrorDispatchAdapter(List<ErrorDispatch> dispatches, Context context) {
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
        // Lookups run only for a freshly inflated row; recycled rows bring their holder in the
        // tag.
        if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_error_dispatch, null);
            holder = new ViewHolder();

            holder.lineNameText = (TextView) convertView.findViewById(R.id.txt_line_name);
            holder.vehicleNoText = (TextView) convertView.findViewById(R.id.txt_vehicle_no);
            holder.planStartTimeText = (TextView) convertView.findViewById(R.id.txt_plan_start_time);
            holder.delayReasonText = (TextView) convertView.findViewById(R.id.txt_delayReason);
            holder.vehicleTypeText = (TextView) convertView.findViewById(R.id.txt_vehicle_type);
            holder.standardAgingText = (TextView) convertView.findViewById(R.id.txt_standard_aging);
            holder.stationCountText = (TextView) convertView.findViewById(R.id.txt_lineStation_count);
            holder.distanceText = (TextView) convertView.findViewById(R.id.txt_distance);
            holder.mileageLayout = (LinearLayout) convertView.findViewById(R.id.layout_mileage);

            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ErrorDispatch dispatch = dispatches.get(position);

        holder.lineNameText.setText(dispatch.getLineName());
        holder.vehicleNoText.setText(context.getString(R.string.error_list_1, dispatch.getVehicleNoCode()));
        // The label from resources sits outside the font tag, so only the dispatch value takes the
        // colour.
        String strStartTime = context.getString(R.string.error_list_2) + "<font color= '#1B77FF'>" + dispatch.getPlanStartTime() + "</font>";
        holder.planStartTimeText.setText(Html.fromHtml(strStartTime));
        holder.vehicleTypeText.setText(context.getString(R.string.error_list_4, dispatch.getVehicleTypeName()));

        // TextUtils.isEmpty treats both a null and an empty reason as missing, which hides the
        // row.
        if(TextUtils.isEmpty(dispatch.getDelayReason()))
            holder.delayReasonText.setVisibility(View.GONE);
        else
        {
            // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
            // dispatch that had no reason.
            holder.delayReasonText.setVisibility(View.VISIBLE);
            String strReason = context.getString(R.string.error_list_3) + "<font color= '#F14242'>" + dispatch.getDelayReason() + "</font>";
            holder.delayReasonText.setText(Html.fromHtml(strReason));
        }

        //业务类型为2时不显示里程信息
        if(2 == dispatch.getBusinessType()) {
            // Only the layout is hidden; its three text views are not rewritten in this branch.
            holder.mileageLayout.setVisibility(View.GONE);
        } else {
            // The block is made visible again for rows that a recycled view had hidden, then each
            // of the three numbers is written as text by appending it to an empty string, so
            // setText never gets a bare number.
            holder.mileageLayout.setVisibility(View.VISIBLE);
            //标准时效、线路站数、预期里程
            holder.standardAgingText.setText(dispatch.getStandardAging() + "");
            holder.stationCountText.setText(dispatch.getLineStationCount() + "");
            holder.distanceText.setText(dispatch.getDistance() + "");
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameText;
        public TextView planStartTimeText;
        public TextView vehicleNoText;
        public TextView delayReasonText;
        public TextView vehicleTypeText;

        public TextView standardAgingText;
        public TextView stationCountText;
        public TextView distanceText;

        public LinearLayout mileageLayout;
    }
}
