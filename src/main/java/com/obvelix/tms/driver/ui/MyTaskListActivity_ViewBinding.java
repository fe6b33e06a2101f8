/*
 * Binds MyTaskListActivity's list, tab layout, title and empty view from source, and wires the
 * back image to finish the activity. unbind clears those four fields and the back listener, and
 * throws if the bindings were already cleared.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;
import com.google.android.material.tabs.TabLayout;

public class MyTaskListActivity_ViewBinding implements Unbinder {
  public MyTaskListActivity target;

  public View viewImgBack;

  public MyTaskListActivity_ViewBinding(final MyTaskListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or belongs to another widget type, so the layout
    // must contain all four views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The back image has no field on the activity; its debouncing listener calls finish directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the null check.
    this.target = null;

    target.listView = null;
    target.tabLayout = null;
    target.txtTitle = null;
    target.emptyView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
