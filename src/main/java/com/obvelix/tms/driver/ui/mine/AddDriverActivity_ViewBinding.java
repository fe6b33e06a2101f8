/*
 * Binds an AddDriverActivity's views into its fields and sends clicks on five views to its one
 * onViewClicked handler; unbind undoes both. The constructor looks up each view by id under the
 * given root and assigns it to the activity. unbind relies on the activity and click-view
 * references the constructor stores, and it may run only once.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class AddDriverActivity_ViewBinding implements Unbinder {
    /**
     * Target activity, set in the constructor and nulled in unbind. unbind treats null as the
     * already-unbound marker.
     */
    public AddDriverActivity activity;
    /**
     * The click views are kept here so unbind can remove their listeners. The text and edit fields
     * carry no listener, so they need no such handle.
     */
    public View backView;
    public View confirmView;

    public View statusLayout;

    public View sexLayout;

    public View remarkLayout;

    /**
     * Every lookup is required: a missing id or a view of another class throws at once, with the
     * quoted description in the message. The layout and these ids must therefore stay in step.
     */
    public AddDriverActivity_ViewBinding(AddDriverActivity activity, View source) {
        this.activity = activity;

        activity.txtTitle = Utils
                .findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);

        activity.edtDriverCode = Utils
                .findRequiredViewAsType(source, R.id.edt_driver_code, "field 'edtDriverCode'", EditText.class);

        activity.txtDriverCode = Utils
                .findRequiredViewAsType(source, R.id.txt_driver_code, "field 'txtDriverCode'", TextView.class);

        activity.edtDriverName = Utils
                .findRequiredViewAsType(source, R.id.edt_driver_name, "field 'edtDriverName'", EditText.class);

        activity.txtDriverName = Utils
                .findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
        activity.txtUserStatus = Utils.findRequiredViewAsType(source, R.id.txt_user_status,
                "field 'txtUserStatus'", TextView.class);

        activity.edtDriverContact = Utils
                .findRequiredViewAsType(source, R.id.edt_driver_contact, "field 'edtDriverContact'", EditText.class);

        activity.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_user_sex,
                "field 'txtSex'", TextView.class);

        activity.edtIdCard = Utils
                .findRequiredViewAsType(source, R.id.edt_Id_card, "field 'edtIdCard'", EditText.class);

        activity.edtLicenseNumber = Utils
                .findRequiredViewAsType(source, R.id.edt_vehicle_id, "field 'edtLicenseNumber'", EditText.class);

        activity.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", EditText.class);

        activity.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txtUse'", TextView.class);
        activity.txtDriverContact = Utils.findRequiredViewAsType(source, R.id.txt_driver_contact, "field 'txtDriverContact'", TextView.class);

        // All five click views share one handler, and the activity tells them apart by the view's
        // id. Each listener is a debouncing one, so a quick repeat tap is dropped rather than
        // delivered twice.
        backView = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        statusLayout = Utils.findRequiredView(source, R.id.layout_status, "method 'onViewClicked'");
        statusLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        sexLayout = Utils.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
        sexLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        remarkLayout = Utils.findRequiredView(source, R.id.layout_remark, "method 'onViewClicked'");
        remarkLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds activity already null and throws, so callers must unbind exactly
        // once.
        AddDriverActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.txtTitle = null;
        target.edtDriverCode = null;
        target.txtDriverCode = null;
        target.edtDriverName = null;
        target.txtDriverName = null;
        target.txtUserStatus = null;
        target.edtDriverContact = null;
        target.txtSex = null;
        target.edtIdCard = null;
        target.edtLicenseNumber = null;
        target.txtRemark = null;
        target.txtUse = null;
        target.txtDriverContact = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that capture the activity.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        statusLayout.setOnClickListener(null);
        statusLayout = null;
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        remarkLayout.setOnClickListener(null);
        remarkLayout = null;
    }
}
