/*
 * Binds DriverListActivity's title, search box, list and empty view from source, and sends clicks
 * on the back and add views to the activity's onViewClicked. unbind clears these fields and
 * listeners, and only one call can succeed.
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

public class DriverListActivity_ViewBinding implements Unbinder {
    public DriverListActivity target;

    public View viewImgBack;
    public View viewBtnAdd;

    public DriverListActivity_ViewBinding(final DriverListActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // SearchView is the app's own widget class, so the view at edt_search must be of that type
        // or the lookup throws.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchView.class);
        target.lvDriver = Utils.findRequiredViewAsType(source, R.id.lv_driver, "field 'lvDriver'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // Both listeners call the same onViewClicked, which picks its action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DriverListActivity target = this.target;
        // A second unbind throws here, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.edtSearch = null;
        target.lvDriver = null;
        target.emptyView = null;

        // Removing the listeners stops the views from reaching the activity through them.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
