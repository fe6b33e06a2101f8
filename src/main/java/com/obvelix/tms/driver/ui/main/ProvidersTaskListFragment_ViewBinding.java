/*
 * Links ProvidersTaskListFragment's view fields to the views in its layout and sends clicks on the
 * switch button and the date area to onViewClicked. The constructor looks up each required view by
 * id and fails if one is missing or has the wrong type, and it keeps the two clickable views so
 * unbind can detach their listeners later. unbind clears the fragment's fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.obvelix.tms.driver.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;
import com.obvelix.tms.driver.ui.widgets.SlideListViewProviders;
import com.google.android.material.tabs.TabLayout;

public class ProvidersTaskListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public ProvidersTaskListFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those fields before it removes
     * the click listeners.
     */
    public View btnSwitchView;
    public View layoutShowTimeView;

    public ProvidersTaskListFragment_ViewBinding(final ProvidersTaskListFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SlideListViewProviders.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        View view;
        // One lookup serves both the field and the click method, so the error description names
        // both.
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
        target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
        btnSwitchView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_show_time, "field 'layoutShowTime' and method 'onViewClicked'");
        target.layoutShowTime = Utils.castView(view, R.id.layout_show_time, "field 'layoutShowTime'", RelativeLayout.class);
        layoutShowTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtShowTime = Utils.findRequiredViewAsType(source, R.id.txt_show_time, "field 'txtShowTime'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProvidersTaskListFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.listView = null;
        target.searchView = null;
        target.btnSwitch = null;
        target.layoutShowTime = null;
        target.txtShowTime = null;
        target.emptyView = null;

        // Removing the listeners ensures a view that outlives the binding no longer calls into the
        // fragment.
        btnSwitchView.setOnClickListener(null);
        btnSwitchView = null;
        layoutShowTimeView.setOnClickListener(null);
        layoutShowTimeView = null;
    }
}
