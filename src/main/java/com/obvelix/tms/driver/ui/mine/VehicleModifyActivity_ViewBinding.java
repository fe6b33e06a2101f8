/*
 * Binds the views of a VehicleModifyActivity layout to the activity's fields and click handler,
 * and undoes that binding through the ButterKnife Unbinder contract. The constructor looks up
 * fourteen text and edit views by resource id and writes them straight into the activity's fields.
 * It then finds seven clickable views, keeps each in a field of this object, and routes every
 * click to the single target.onViewClicked(v), so the activity must tell the clicks apart by the
 * id of v. unbind() may run once; afterwards the activity's fields and the stored views are null.
 */
package com.obvelix.tms.driver.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

/**
 * The type Vehicle modify activity view binding.
 */
public class VehicleModifyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets this to null and treats that null as its marker that the
     * bindings are already cleared.
     */
    public VehicleModifyActivity target;
    
    /**
     * Each clickable view is held in a field rather than only in a local because unbind() needs it
     * again to detach its listener; the six fields below follow the same rule.
     */
    public View viewImgBack;
    
    public View viewBtnConfirm;
    
    public View viewLayoutVehicleType;
    
    public View viewLayoutVehicleAttributes;
    
    public View viewLayoutDefaultDriver;
    
    public View viewLayoutUserStatus;
    
    public View viewLayoutRemark;
    
    /**
     * source is the root that is searched by id. Each required lookup throws if the id is absent
     * from source, and the quoted description names the field or method in that error.
     */
    public VehicleModifyActivity_ViewBinding(final VehicleModifyActivity target, View source) {
        this.target = target;
        
        // Reused for each clickable view in turn; only the per-view fields keep a reference after
        // the constructor returns.
        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
        // Clicks go through DebouncingOnClickListener, which ignores a click that arrives before
        // the previous click's handling has been released on the main thread.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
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
        VehicleModifyActivity target = this.target;
        // A second call fails here instead of working on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the steps below, so the guard above trips on any later call even if one
        // of those steps throws.
        this.target = null;
        
        // Only the activity's references are dropped; the views themselves remain in the layout.
        target.txtTitle = null;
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
        
        // Each listener is removed before its reference is dropped because the anonymous listener
        // captures the activity, and the view would otherwise keep it reachable.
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
