/*
 * Connects a DispatchCarDelayActivity to its inflated layout. The constructor looks up six text
 * views and stores them in the activity's fields. It then attaches a debounced click listener to
 * five more views, and every listener forwards to the activity's single onViewClicked. The five
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind is meant to run once after the constructor: it nulls the activity's fields and
 * this object's references, and a second call throws.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class DispatchCarDelayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    public DispatchCarDelayActivity target;
    public View viewImgBack;
    public View viewBtnConfirm;
    public View viewLayoutRemarks;
    public View viewLayoutDelayReason;
    public View viewLayoutDelayTime;

    /**
     * Each lookup by resource id throws if source has no such view, or, for the typed lookups, if
     * the view is not a TextView. The quoted text only names the field or method in that error.
     */
    public DispatchCarDelayActivity_ViewBinding(final DispatchCarDelayActivity target, View source) {
        this.target = target;

        target.txtDelayReason = Utils.findRequiredViewAsType(source, R.id.txt_delay_reason, "field 'txtDelayReason'", TextView.class);
        target.txtPlanStartTime = Utils.findRequiredViewAsType(source, R.id.txt_plan_start_time, "field 'txtPlanStartTime'", TextView.class);
        target.txtDelayTime = Utils.findRequiredViewAsType(source, R.id.txt_delay_time, "field 'txtDelayTime'", TextView.class);
        target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
        target.txtDelayReasonLabel = Utils.findRequiredViewAsType(source, R.id.txt_delay_reason_label, "field 'txtDelayReasonLabel'", TextView.class);
        target.txtDelayTimeLabel = Utils.findRequiredViewAsType(source, R.id.txt_delay_time_label, "field 'txtDelayTimeLabel'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // Every listener passes the clicked view through, so onViewClicked has to tell the five
        // views apart by id. The debouncing base class drops a click that arrives before its
        // posted reset has run, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_remarks, "method 'onViewClicked'");
        viewLayoutRemarks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_delay_reason, "method 'onViewClicked'");
        viewLayoutDelayReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_delay_time, "method 'onViewClicked'");
        viewLayoutDelayTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DispatchCarDelayActivity target = this.target;
        // Checked before anything is cleared, so a second unbind fails with this message instead
        // of dereferencing the view fields already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDelayReason = null;
        target.txtPlanStartTime = null;
        target.txtDelayTime = null;
        target.txtRemarks = null;
        target.txtDelayReasonLabel = null;
        target.txtDelayTimeLabel = null;

        // Removing each listener drops its hold on the activity through the captured target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewLayoutRemarks.setOnClickListener(null);
        viewLayoutRemarks = null;
        viewLayoutDelayReason.setOnClickListener(null);
        viewLayoutDelayReason = null;
        viewLayoutDelayTime.setOnClickListener(null);
        viewLayoutDelayTime = null;
    }
}
