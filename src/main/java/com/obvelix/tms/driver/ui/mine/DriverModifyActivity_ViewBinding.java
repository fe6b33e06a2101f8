/*
 * Connects a DriverModifyActivity to the views of its layout. The constructor finds each required
 * view under the source view, checks its widget type and stores it in the matching activity field.
 * It then sends clicks from the confirm button, the back image and the sex, status and remark
 * layouts to the activity's single onViewClicked method. The five clickable views are also kept
 * here, because unbind needs them to remove those listeners after it has cleared the activity's
 * fields.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class DriverModifyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; once it is null the bindings count as cleared,
     * and a second unbind throws.
     */
    public DriverModifyActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the activity has no field for most
     * of these views.
     */
    public View viewConfirm;
    public View viewBack;
    public View viewSex;
    public View viewStatus;
    public View viewRemark;

    public DriverModifyActivity_ViewBinding(final DriverModifyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or if the view is not of the given
        // class, and the quoted field name goes into that message. A layout that drops one of
        // these ids therefore fails here, at binding time.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.edtDriverCode = Utils.findRequiredViewAsType(source, R.id.edt_driver_code, "field 'edtDriverCode'", EditText.class);
        target.txtDriverCode = Utils.findRequiredViewAsType(source, R.id.txt_driver_code, "field 'txtDriverCode'", TextView.class);
        target.edtDriverName = Utils.findRequiredViewAsType(source, R.id.edt_driver_name, "field 'edtDriverName'", EditText.class);
        target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
        target.edtDriverContact = Utils.findRequiredViewAsType(source, R.id.edt_driver_contact, "field 'edtDriverContact'", EditText.class);
        target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_Id_card, "field 'edtIdCard'", EditText.class);
        // The field name and the id differ; the id alone decides which view lands in
        // edtLicenseNumber, and txt_5 does the same for txtUse below.
        target.edtLicenseNumber = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_id, "field 'edtLicenseNumber'", EditText.class);
        target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", EditText.class);
        // The confirm button is both a field and a click source, so it is found once without a
        // type check, then cast for the field, while the untyped view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        // ButterKnife's debouncing listener drops a click that arrives before the reset it posts
        // to the main thread after the previous click, so a quick double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity receives the clicked view and tells the five sources apart by its
                // id.
                target.onViewClicked(v);
            }
        });
        target.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txtUse'", TextView.class);
        target.txtUserSex = Utils.findRequiredViewAsType(source, R.id.txt_user_sex, "field 'txtUserSex'", TextView.class);
        target.txtUserStatus = Utils.findRequiredViewAsType(source, R.id.txt_user_status, "field 'txtUserStatus'", TextView.class);
        // The back image has no field in the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_status, "method 'onViewClicked'");
        viewStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_remark, "method 'onViewClicked'");
        viewRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DriverModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.edtDriverCode = null;
        target.txtDriverCode = null;
        target.edtDriverName = null;
        target.txtDriverName = null;
        target.edtDriverContact = null;
        target.edtIdCard = null;
        target.edtLicenseNumber = null;
        target.txtRemark = null;
        target.btnConfirm = null;
        target.txtUse = null;
        target.txtUserSex = null;
        target.txtUserStatus = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener objects.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStatus.setOnClickListener(null);
        viewStatus = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewRemark.setOnClickListener(null);
        viewRemark = null;
    }
}
