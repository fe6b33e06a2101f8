/*
 * Connects DispatchCarConfirmActivity to its inflated layout. The constructor looks up each
 * required view by id into the target's fields and attaches debouncing click listeners that
 * forward to onViewClicked. It keeps the clicked views so unbind can detach their listeners.
 * unbind may run once per binding; it clears the target reference, the view fields and the
 * listeners.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class DispatchCarConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public DispatchCarConfirmActivity target;

    public View viewImgBack;

    public View viewBtnConfirm;

    public View viewLayoutDriver;

    public View viewLayoutPlateNumber;

    public View viewLayoutRemarks;

    public DispatchCarConfirmActivity_ViewBinding(final DispatchCarConfirmActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup and the attachment of its
        // listener.
        View view;
        target.txtVehicleCode = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_code, "field 'txtVehicleCode'", TextView.class);
        target.txtDriver = Utils.findRequiredViewAsType(source, R.id.txt_driver, "field 'txtDriver'", TextView.class);
        target.txtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plate_number, "field 'txtPlateNumber'", TextView.class);
        target.txtSettlementCar = Utils.findRequiredViewAsType(source, R.id.txt_settlement_car, "field 'txtSettlementCar'", TextView.class);
        target.txtActualCar = Utils.findRequiredViewAsType(source, R.id.txt_actual_car, "field 'txtActualCar'", TextView.class);
        target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // btn_confirm is both a field and a click target, so it is looked up once, cast to Button
        // for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        // The debouncing listener filters rapid repeated clicks and hands the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtDriverLabel = Utils.findRequiredViewAsType(source, R.id.txt_driver_label, "field 'txtDriverLabel'", TextView.class);
        target.txtPlateNumberLabel = Utils.findRequiredViewAsType(source, R.id.txt_plate_number_label, "field 'txtPlateNumberLabel'", TextView.class);
        target.txtActualCarLabel = Utils.findRequiredViewAsType(source, R.id.txt_actual_car_label, "field 'txtActualCarLabel'", TextView.class);
        // The back arrow and the three row layouts are click targets only, so no field on the
        // target is set for them.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_driver, "method 'onViewClicked'");
        viewLayoutDriver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_plate_number, "method 'onViewClicked'");
        viewLayoutPlateNumber = view;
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
    }

    @Override
    public void unbind() {
        DispatchCarConfirmActivity target = this.target;
        // A second call throws; target is nulled before the fields are cleared, so the check trips
        // on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtVehicleCode = null;
        target.txtDriver = null;
        target.txtPlateNumber = null;
        target.txtSettlementCar = null;
        target.txtActualCar = null;
        target.txtRemarks = null;
        target.txtTitle = null;
        target.btnConfirm = null;
        target.txtDriverLabel = null;
        target.txtPlateNumberLabel = null;
        target.txtActualCarLabel = null;

        // Listeners are removed so these views no longer reach the activity after unbinding.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLayoutDriver.setOnClickListener(null);
        viewLayoutDriver = null;
        viewLayoutPlateNumber.setOnClickListener(null);
        viewLayoutPlateNumber = null;
        viewLayoutRemarks.setOnClickListener(null);
        viewLayoutRemarks = null;
    }
}
