/*
 * Connects an ErrorDispatchListActivity to its layout. The constructor finds the title, the list,
 * the search box, the time label and the empty view, each checked against its expected class, and
 * stores them in the activity's fields. Clicks on the time label and the back image go to the
 * activity's onViewClicked. Those two views are kept here so that unbind can detach their
 * listeners after clearing the fields.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

public class ErrorDispatchListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw instead of acting on views that are
     * already cleared.
     */
    public ErrorDispatchListActivity target;

    public View viewBack;
    public View viewShowTime;

    public ErrorDispatchListActivity_ViewBinding(final ErrorDispatchListActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.lvError = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvError'", ListView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", SearchView.class);
        // The time label is both a field and a click source, so one lookup serves both; the
        // untyped view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.txt_show_time, "field 'txtShowTime' and method 'onViewClicked'");
        target.txtShowTime = Utils.castView(view, R.id.txt_show_time, "field 'txtShowTime'", TextView.class);
        viewShowTime = view;
        // The debouncing listener drops a click that arrives before the reset posted after the
        // previous one, so a double tap opens the sheet once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        // The back image has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ErrorDispatchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.lvError = null;
        target.edtSearch = null;
        target.txtShowTime = null;
        target.emptyView = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener objects.
        viewShowTime.setOnClickListener(null);
        viewShowTime = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
