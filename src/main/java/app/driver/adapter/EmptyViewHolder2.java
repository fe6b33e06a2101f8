package app.driver.adapter;

import android.view.View;

/**
 * Placeholder row for an empty vehicle list. It is never bound with vehicle data.
 */
public class EmptyViewHolder2 extends DriverVehicleAdapter.VehicleViewHolder {
    public EmptyViewHolder2(DriverVehicleAdapter adapter, View itemView) {
        super(itemView);
    }
}
