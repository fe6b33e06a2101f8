/*
 * Wires AlterVehicleNoActivity's views for ButterKnife: the constructor finds each required view
 * in source, stores it on the target and attaches listeners, and unbind reverses this. A row tap
 * records the chosen vehicle, shows its type name and moves the adapter's checkedPosition. Back
 * and confirm taps go through DebouncingOnClickListener to onViewClicked. Views are kept in fields
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;

import app.driver.adapter.VehicleNoAdapter;

import java.util.List;

public class AlterVehicleNoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks this binding as released.
   */
  public AlterVehicleNoActivity target;

  public View listViewSource;

  public View imgBackView;

  public View btnConfirmView;

  public AlterVehicleNoActivity_ViewBinding(final AlterVehicleNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is absent from
    // source, so the layout must contain every id used here.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Runs only on a later tap, by which time txtVehicleType, bound below, is already set.
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        List<Vehicle> vehicles = target.vehicles;
        // With no vehicles loaded, a tap only moves checkedPosition and leaves selectedVehicle
        // unchanged. For example, tapping row 1 of a three-item list selects vehicles.get(1) and
        // fills txt_vehicle_type_value with that vehicle's type name.
        if (vehicles != null && !vehicles.isEmpty()) {
          target.selectedVehicle = target.vehicles.get(position);
          target.txtVehicleType.setText(target.getString(R.string.txt_vehicle_type_value,
                  target.vehicles.get(position).getVehicleTypName()));
        }
        // Updated even when the list is empty, so the checked row always follows the tap.
        VehicleNoAdapter adapter = target.vehicleAdapter;
        adapter.checkedPosition = position;
        adapter.notifyDataSetChanged();
      }
    });
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txtVehicleType'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AlterVehicleNoActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first; each stored view then has its listener removed
    // before its reference is dropped, so old views stop calling into the activity.
    target.editSearch = null;
    target.listView = null;
    target.txtVehicleType = null;
    target.txtTitle = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    listViewSource = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
