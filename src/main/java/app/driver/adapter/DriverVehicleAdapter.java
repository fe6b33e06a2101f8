/*
 * Shows a driver's vehicles in a RecyclerView, with a single placeholder row when the list is
 * empty. The adapter returns view type 0 for that placeholder and 1 for vehicle rows, creates the
 * matching holder, and binds each vehicle's number and type name into string resources. Tapping a
 * row's edit button goes through a VehicleEditListener that reports the bound VehicleBean to the
 * VehicleSelectListener given at construction.
 */
package app.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.tms.driver.bean.provider.VehicleBean;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.swipeview.SwipeView;

import java.util.List;

public class DriverVehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Must be non-null: item count, view type and binding all call size() on it without a check.
     */
    public List<VehicleBean> vehicles;
    public Context context;
    public VehicleSelectListener listener;

    public DriverVehicleAdapter(List<VehicleBean> vehicles, Context context, VehicleSelectListener listener) {
        this.vehicles = vehicles;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleViewHolder vehicleViewHolder=(VehicleViewHolder) holder;
        if(vehicles.size()>0){
            VehicleBean vehicle=vehicles.get(position);
            vehicleViewHolder.vehicleNoView.setText(context.getString(R.string.vehicle_manage_txt_1,vehicle.getVehicleNo()));
            vehicleViewHolder.vehicleTypeView.setText(context.getString(R.string.vehicle_manage_txt_2,vehicle.getVtypeName()));
            // A new listener is built on each bind and captures this row's vehicle, so a recycled
            // holder reports the vehicle it currently shows.
            vehicleViewHolder.editButton.setOnClickListener(new VehicleEditListener(this,vehicle,vehicleViewHolder));
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(vehicles.size()==0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // The context is replaced with the parent's on every holder creation and is later used by
        // onBindViewHolder for string lookups.
        this.context = parent.getContext();
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.list_view_empty, parent, false);
            holder = new EmptyVehicleViewHolder(this, view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_driver_swipe, parent, false);
            holder = new VehicleViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row exists; for example 0
        // vehicles give a count of 1 and type 0, while 3 vehicles give 3 and type 1.
        if(vehicles.size()==0){
            return 1;
        }else {
            return vehicles.size();
        }
    }

    /**
     * Views are looked up once per holder. EmptyVehicleViewHolder runs these same lookups.
     */
    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
        public SwipeView swipeView;
        public TextView vehicleNoView;
        public TextView vehicleTypeView;
        public TextView editButton;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            swipeView=(SwipeView)itemView.findViewById(R.id.sp_view);
            vehicleNoView = (TextView) itemView.findViewById(R.id.txt_driver_name);
            vehicleTypeView = (TextView) itemView.findViewById(R.id.txt_driver_code);
            editButton = (TextView) itemView.findViewById(R.id.txt_edit);
        }
    }

    public interface VehicleSelectListener {
        void onVehicleSelected(VehicleBean vehicle);
    }
}
