/*
 * Wraps the empty vehicle list's row view in a DriverVehicleAdapter.VehicleViewHolder, so it fits
 * the adapter's holder type.
 */
package app.driver.adapter;

import android.view.View;

/**
 * Placeholder row for an empty vehicle list. It is never bound with vehicle data.
 */
public class EmptyVehicleViewHolder extends DriverVehicleAdapter.VehicleViewHolder {
    public EmptyVehicleViewHolder(DriverVehicleAdapter adapter, View itemView) {
        super(itemView);
    }
}
