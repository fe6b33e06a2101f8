/*
 * Binds a list of DriverTask objects to card rows for a ListView, reusing each inflated row
 * through a DispatchViewHolder kept in the row's tag. The caller sets tasks and the two click
 * listeners directly as public fields, and getView reads them at bind time. For each row it fills
 * the line, vehicle, time, duration, mileage and station texts, and switches the card styling on
 * the task's business type. It also wires the delay and confirm buttons so that a click stores the
 * row position in the clicked view's tag before forwarding to the matching listener.
 */
package app.driver.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;
import java.util.Locale;

/**
 * 待送车线路列表适配器
 */
public class DispatchTaskAdapter extends BaseAdapter {
    /**
     * Backing list set by the caller; getCount treats null as empty, but getItem and getView index
     * it without a check.
     */
    public List<DriverTask> tasks;
    /**
     * Receives confirm-button clicks, with the clicked view's tag holding the row position as an
     * Integer; while null, confirm clicks do nothing.
     */
    public View.OnClickListener confirmListener;
    /**
     * Receives delay-button clicks under the same tag rule; while null, delay clicks do nothing.
     */
    public View.OnClickListener delayListener;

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
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DispatchViewHolder holder;
        // Only a freshly inflated row runs the findViewById lookups; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            holder = new DispatchViewHolder();
            view = View.inflate(parent.getContext(), R.layout.list_item_dispatch,
                    null);
            holder.bottomLayout = view.findViewById(R.id.layout_card_bottom);
            holder.topLayout =  view.findViewById(R.id.layout_card_top);
            holder.nameView = (TextView) view.findViewById(R.id.txt_name);
            holder.vehicleNoCodeView = (TextView) view
                    .findViewById(R.id.txt_vehicle_no_code);
            holder.plannedArrivalView = (TextView) view
                    .findViewById(R.id.txt_planned_arrival);
            holder.plannedDepartureView = (TextView) view
                    .findViewById(R.id.txt_planned_departure);
            holder.vehicleTypeView = (TextView) view
                    .findViewById(R.id.txt_vehicle_type);
            holder.expectDurationView = (TextView) view
                    .findViewById(R.id.txt_expect_duration);
            holder.expectMilesView = (TextView) view
                    .findViewById(R.id.txt_expect_miles);
            holder.stationCountView = (TextView) view
                    .findViewById(R.id.txt_station_count);
            holder.confirmButton = (TextView) view
                    .findViewById(R.id.btn_dispatch_car_confirm);
            holder.delayButton = (TextView) view
                    .findViewById(R.id.btn_dispatch_car_delay);
            holder.delayReasonView = (TextView) view
                    .findViewById(R.id.txt_delay_reason);
            view.setTag(holder);
        } else {
            holder = (DispatchViewHolder) view.getTag();
        }

        DriverTask task = tasks.get(position);
        // Business type 1 shows the bottom section and planned arrival on the white round
        // background; any other type hides both and uses the edit-text background. Both branches
        // set every property because a recycled row may still carry the other type's state.
        if(task.getBusinessType()==1){
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.plannedArrivalView.setVisibility(View.VISIBLE);
            holder.topLayout.setBackgroundResource(R.drawable.bg_list_item_white_round);
        }else {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.plannedArrivalView.setVisibility(View.GONE);
            holder.topLayout.setBackgroundResource(R.drawable.bg_edit_text_round);
        }
        holder.nameView.setText(task.getLineName());
        holder.vehicleNoCodeView.setText(parent.getContext().getString(
                R.string.txt_dispatch_vehicle_code, tasks.get(position)
                        .getVehicleNoCode()));
        String arrival;
        // TextUtils.isEmpty also covers null, so a missing arrival time fills the format
        // placeholder with an empty string instead of the text null.
        if (TextUtils.isEmpty(task.getExpectArrivalTime())) {
            arrival = parent.getContext().getString(
                    R.string.txt_dispatch_planned_arrival, "");
        } else {
            arrival = parent.getContext().getString(
                    R.string.txt_dispatch_planned_arrival,
                    task.getExpectArrivalTime());
        }
        // The formatted resource string is parsed with Html.fromHtml, so markup inside it is
        // rendered rather than shown literally.
        holder.plannedArrivalView.setText(Html.fromHtml(arrival));
        String departure = parent.getContext().getString(
                R.string.txt_dispatch_planned_departure,
                task.getPlanStartTime());
        holder.plannedDepartureView.setText(Html.fromHtml(departure));
        // The delay text is formatted and set even when the reason is empty; the row only hides it
        // in that case.
        String delayReason = parent.getContext().getString(
                R.string.txt_dispatch_delay_reason,
                task.getDelayReason());
        if (TextUtils.isEmpty(task.getDelayReason()))
            holder.delayReasonView.setVisibility(View.GONE);
        else
            holder.delayReasonView.setVisibility(View.VISIBLE);
        holder.delayReasonView.setText(Html.fromHtml(delayReason));
        holder.vehicleTypeView.setText(parent.getContext().getString(
                R.string.txt_dispatch_vehicle_type_settlement, tasks.get(position)
                        .getVehicleTypeName()));
        // Standard aging is divided by 60 and shown with one decimal in the default locale; for
        // example 150 gives 2.5, or 2,5 where a comma is the decimal mark.
        holder.expectDurationView.setText(String.format(Locale.getDefault(),
                "%.1f", tasks.get(position).getStandardAging() / 60.0F));
        holder.expectMilesView.setText(String.valueOf(tasks.get(position)
                .getLineMiles()));
        holder.stationCountView.setText(String.valueOf(tasks.get(position)
                .getLineStationCount()));
        // 添加按钮事件
        holder.delayButton.setOnClickListener((v) -> {
            // The listener is replaced on every bind, so the captured position always matches the
            // task the row now shows; writing it into the button's tag lets one shared listener
            // find the task.
            if(delayListener != null) {
                v.setTag(position);
                delayListener.onClick(v);
            }
        });
        holder.confirmButton.setOnClickListener((v) -> {
            // Same pattern as the delay button, forwarding to confirmListener instead.
            if(confirmListener != null) {
                v.setTag(position);
                confirmListener.onClick(v);
            }
        });
        return view;
    }

    /**
     * Caches one row's child views; one instance is created per inflated row and stored as that
     * row's tag.
     */
    public static class DispatchViewHolder {
        public LinearLayout  bottomLayout;
        public LinearLayout  topLayout;
        public TextView nameView;
        public TextView vehicleNoCodeView;
        public TextView plannedArrivalView;
        public TextView plannedDepartureView;
        public TextView vehicleTypeView;
        public TextView expectDurationView;
        public TextView expectMilesView;
        public TextView stationCountView;
        public TextView confirmButton;
        public TextView delayButton;
        public TextView delayReasonView;
    }
}
