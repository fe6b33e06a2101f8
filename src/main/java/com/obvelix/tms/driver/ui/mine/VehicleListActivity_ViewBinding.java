/*
 * Connects a VehicleListActivity to its layout. The constructor looks up the four bound views by
 * id and stores them in the activity's public fields, then wires the back and add views to
 * onViewClicked through debouncing click listeners. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

public class VehicleListActivity_ViewBinding implements Unbinder {
  public VehicleListActivity target;

  public View viewBtnAdd;

  public View viewImgBack;

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the field or method when
   * an id is missing from source or has the wrong type, so a layout mismatch fails at bind time
   * instead of later.
   */
  public VehicleListActivity_ViewBinding(final VehicleListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchView.class);
    target.lvVehicle = Utils.findRequiredViewAsType(source, R.id.lv_driver, "field 'lvVehicle'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener drops a tap that arrives while a previous click is still being
    // handled, so two quick taps cannot both reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleListActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edtSearch = null;
    target.lvVehicle = null;
    target.emptyView = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
