/*
 * Attaches MyTaskListAbnormalActivity's list and empty view and makes the back image close the
 * activity; unbind undoes this. unbind may run once after construction, and a second call throws.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class MyTaskListAbnormalActivity_ViewBinding implements Unbinder {
  public MyTaskListAbnormalActivity target;

  public View viewImgBack;

  public MyTaskListAbnormalActivity_ViewBinding(final MyTaskListAbnormalActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // The back image needs no field on the activity: its click calls finish directly. The view is
    // kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskListAbnormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the null check.
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
