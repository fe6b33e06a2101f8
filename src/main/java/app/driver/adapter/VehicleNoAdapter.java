/*
 * Single-choice list of vehicle numbers: the row at checkedPosition shows the checked icon and
 * every other row the unchecked one. The vehicle list comes from the constructor and, like
 * checkedPosition, is a public field callers may replace.
 */
package app.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;

import java.util.List;

public class VehicleNoAdapter extends BaseAdapter {
    /**
     * Starts at -1, which matches no row position, so nothing is checked until a caller picks a
     * row.
     */
    public int checkedPosition = -1;
    public List<Vehicle> vehicles;

    public VehicleNoAdapter(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VehicleNoViewHolder holder;
        // Only a fresh row is inflated; a recycled one supplies its VehicleNoViewHolder from the
        // tag.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.list_item_vehicle_no, null);
            holder = new VehicleNoViewHolder();
            holder.vehicleNoView = (TextView) view.findViewById(R.id.txt_vehicle_no);
            holder.checkView = (ImageView) view.findViewById(R.id.img_check);
            view.setTag(holder);
        } else {
            holder = (VehicleNoViewHolder) view.getTag();
        }
        holder.vehicleNoView.setText(vehicles.get(position).getVehicleNo());
        // Each bind sets one of the two icons, so a recycled row never keeps a stale check mark.
        if (checkedPosition == position) {
            holder.checkView.setImageResource(R.drawable.ic_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.ic_unchecked);
        }

        return view;
    }

    public static class VehicleNoViewHolder {
        public TextView vehicleNoView;
        public ImageView checkView;
    }
}
