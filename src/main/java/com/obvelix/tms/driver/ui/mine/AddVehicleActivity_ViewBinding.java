/*
 * Binds an AddVehicleActivity to its layout and later releases it. The constructor looks up
 * thirteen views in source by id, casts each one to TextView or EditText, and stores it in the
 * matching field of the target. It then puts a debounced click listener on seven more views; each
 * listener passes the clicked view to target.onViewClicked, and the views are kept in this object.
 * unbind undoes this: it clears the target's view fields, removes each listener and drops the
 * stored views. unbind can succeed only once, after the constructor has finished.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class AddVehicleActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    public AddVehicleActivity target;

    /**
     * The seven clickable views are kept so unbind can remove their listeners after the activity's
     * own fields are cleared.
     */
    public View viewImgBack;
    public View viewBtnConfirm;
    public View viewLayoutVehicleType;
    public View viewLayoutVehicleAttributes;
    public View viewLayoutDefaultDriver;
    public View viewLayoutUserStatus;
    public View viewLayoutRemark;

    public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source has no view with this id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.txtVehicleNo = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_no, "field 'txtVehicleNo'", TextView.class);
        target.txtVehicleType1 = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type_1, "field 'txtVehicleType1'", TextView.class);
        target.txtVehicleWeight = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_weight, "field 'txtVehicleWeight'", TextView.class);
        target.edtVehicleCode = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_code, "field 'edtVehicleCode'", EditText.class);
        target.edtVehicleCode2 = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_code_2, "field 'edtVehicleCode2'", EditText.class);
        target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txtVehicleType'", TextView.class);
        target.edtVehicleWeight = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_weight, "field 'edtVehicleWeight'", EditText.class);
        target.edtVehicleStandardWeight = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_standard_weight, "field 'edtVehicleStandardWeight'", EditText.class);
        target.txtDriver = Utils.findRequiredViewAsType(source, R.id.txt_driver, "field 'txtDriver'", TextView.class);
        target.txtVehicleAttributes = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_attributes, "field 'txtVehicleAttributes'", TextView.class);
        target.edtVehicleBrand = Utils.findRequiredViewAsType(source, R.id.edt_vehicle_brand, "field 'edtVehicleBrand'", EditText.class);
        target.txtUserStatus = Utils.findRequiredViewAsType(source, R.id.txt_user_status, "field 'txtUserStatus'", TextView.class);
        target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
        // The same local view is reused for each clickable view: it is looked up, stored in its
        // field, then given a listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap calls onViewClicked once; the activity tells the seven views apart by v's id.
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
        view = Utils.findRequiredView(source, R.id.layout_vehicle_type, "method 'onViewClicked'");
        viewLayoutVehicleType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_vehicle_attributes, "method 'onViewClicked'");
        viewLayoutVehicleAttributes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_default_driver, "method 'onViewClicked'");
        viewLayoutDefaultDriver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_status, "method 'onViewClicked'");
        viewLayoutUserStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_remark, "method 'onViewClicked'");
        viewLayoutRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddVehicleActivity target = this.target;
        // A second call to unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the local copy is used below and the binding no
        // longer holds the activity.
        this.target = null;

        // After this, any use of these fields in the activity sees null, so views must not be
        // touched once unbound.
        target.txtVehicleNo = null;
        target.txtVehicleType1 = null;
        target.txtVehicleWeight = null;
        target.edtVehicleCode = null;
        target.edtVehicleCode2 = null;
        target.txtVehicleType = null;
        target.edtVehicleWeight = null;
        target.edtVehicleStandardWeight = null;
        target.txtDriver = null;
        target.txtVehicleAttributes = null;
        target.edtVehicleBrand = null;
        target.txtUserStatus = null;
        target.txtRemark = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer reach the activity through it.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewLayoutVehicleType.setOnClickListener(null);
        viewLayoutVehicleType = null;
        viewLayoutVehicleAttributes.setOnClickListener(null);
        viewLayoutVehicleAttributes = null;
        viewLayoutDefaultDriver.setOnClickListener(null);
        viewLayoutDefaultDriver = null;
        viewLayoutUserStatus.setOnClickListener(null);
        viewLayoutUserStatus = null;
        viewLayoutRemark.setOnClickListener(null);
        viewLayoutRemark = null;
    }
}
