/*
 * Handles a click on a vehicle row's edit button by reporting that row's VehicleBean to the
 * adapter's VehicleSelectListener, then handing the clicked view to SwipeView.close.
 */
package app.driver.adapter;

import android.view.View;

import com.obvelix.tms.driver.bean.provider.VehicleBean;
import com.obvelix.tms.driver.ui.widgets.swipeview.SwipeView;

public class VehicleEditListener implements View.OnClickListener{
    public final VehicleBean vehicle;
    public final DriverVehicleAdapter adapter;
    public final DriverVehicleAdapter.VehicleViewHolder holder;
    public VehicleEditListener(DriverVehicleAdapter adapter, VehicleBean vehicle, DriverVehicleAdapter.VehicleViewHolder holder){
        this.adapter=adapter;
        this.vehicle=vehicle;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so it must be set by then.
        adapter.listener.onVehicleSelected(vehicle);
        SwipeView.close(v);
    }
}
