/*
 * Connects a DriverDepartActivity to the views of an inflated layout. The constructor looks up
 * each view by resource id and stores a typed reference in the matching activity field. Eleven of
 * the views get click listeners, and every one of them forwards to the activity's single
 * onViewClicked(View) handler. The View fields in this class keep those clickable views so that
 * unbind can detach their listeners later. unbind undoes the work once, clearing the activity's
 * view fields and the listeners, and a second call throws.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class DriverDepartActivity_ViewBinding implements Unbinder {
    /**
     * This holds the activity being bound. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    public DriverDepartActivity activity;
    /**
     * There is one field per clickable view. The constructor reuses its local view variable, so
     * without these fields unbind would have no way to reach each view to remove its listener.
     */
    public View btnDepartView;
    public View imgMoreView;
    public View txtPhoneView;
    public View imgUnloadView;
    public View imgLockView;
    public View imgAddView;
    public View imgDeleteUploadView;
    public View imgDeleteLockView;
    public View imgDeleteAddView;
    public View txtErrorView;
    public View imgBackView;

    /**
     * source is the root view that is searched. Each required lookup throws if the id is absent,
     * and the quoted description names the field or method in that error. Lookups run in order, so
     * a missing view stops binding partway with the earlier activity fields already set.
     */
    public DriverDepartActivity_ViewBinding(final DriverDepartActivity activity, View source) {
        this.activity = activity;

        // Views that need no listener are found and cast in a single call.
        activity.txtNextName = Utils.findRequiredViewAsType(source, R.id.txt_next_name, "field 'txtNextName'", TextView.class);
        activity.txtExpectArrivalTime = Utils.findRequiredViewAsType(source, R.id.txt_expect_arrival_time, "field 'txtExpectArrivalTime'", TextView.class);
        activity.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txt_contact_person, "field 'txtContactPerson'", TextView.class);
        activity.txtVehicleNo = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_no, "field 'txtVehicleNo'", TextView.class);
        activity.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txtVehicleType'", TextView.class);
        activity.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);

        View view;
        // Clickable views take two steps: find the raw view, then cast it for the activity field,
        // so the uncast View can be kept in btnDepartView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_depart, "field 'btnDepart' and method 'onViewClicked'");
        activity.btnDepart = Utils.castView(view, R.id.btn_depart, "field 'btnDepart'", Button.class);
        btnDepartView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler with the clicked view, so onViewClicked
                // must tell the buttons apart by the view it receives.
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        activity.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageButton.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone' and method 'onViewClicked'");
        activity.txtPhone = Utils.castView(view, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        txtPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_unload, "field 'imgUnload' and method 'onViewClicked'");
        activity.imgUnload = Utils.castView(view, R.id.img_unload, "field 'imgUnload'", ImageView.class);
        imgUnloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_lock, "field 'imgLock' and method 'onViewClicked'");
        activity.imgLock = Utils.castView(view, R.id.img_lock, "field 'imgLock'", ImageView.class);
        imgLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        activity.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_delete_upload, "field 'imgDeleteUpload' and method 'onViewClicked'");
        activity.imgDeleteUpload = Utils.castView(view, R.id.img_delete_upload, "field 'imgDeleteUpload'", ImageView.class);
        imgDeleteUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_delete_lock, "field 'imgDeleteLock' and method 'onViewClicked'");
        activity.imgDeleteLock = Utils.castView(view, R.id.img_delete_lock, "field 'imgDeleteLock'", ImageView.class);
        imgDeleteLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_delete_add, "field 'imgDeleteAdd' and method 'onViewClicked'");
        activity.imgDeleteAdd = Utils.castView(view, R.id.img_delete_add, "field 'imgDeleteAdd'", ImageView.class);
        imgDeleteAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // The error text is both a bound field and a click target, and it is routed to the same
        // shared handler as the buttons.
        view = Utils.findRequiredView(source, R.id.txtError, "field 'txtError' and method 'onViewClicked'");
        activity.txtError = Utils.castView(view, R.id.txtError, "field 'txtError'", TextView.class);
        txtErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        // The warehouse address is only displayed and gets no listener, so unbind clears its field
        // but has no listener to remove.
        activity.txtWarehouseAddr = Utils.findRequiredViewAsType(source, R.id.txt_warehouse_addr, "field 'txtWarehouseAddr'", TextView.class);

        // The back image gets a listener but no activity field, so imgBackView is the only
        // reference to it, and unbind clears that reference.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local variable so the fields can still be cleared after
        // this.activity is set to null.
        DriverDepartActivity target = this.activity;
        // A second unbind call lands here and throws, instead of failing later on the
        // already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // After unbind, any activity code that reads these fields gets null, so the fields must
        // not be used once unbind has run.
        target.txtNextName = null;
        target.txtExpectArrivalTime = null;
        target.txtContactPerson = null;
        target.txtVehicleNo = null;
        target.txtVehicleType = null;
        target.listView = null;
        target.btnDepart = null;
        target.imgMore = null;
        target.txtPhone = null;
        target.imgUnload = null;
        target.imgLock = null;
        target.imgAdd = null;
        target.imgDeleteUpload = null;
        target.imgDeleteLock = null;
        target.imgDeleteAdd = null;
        target.txtError = null;
        target.txtWarehouseAddr = null;

        // Setting the listener to null drops the anonymous listener, which holds the activity
        // through the captured final constructor parameter. After that, the view no longer keeps
        // the activity reachable.
        btnDepartView.setOnClickListener(null);
        btnDepartView = null;

        imgMoreView.setOnClickListener(null);
        imgMoreView = null;

        txtPhoneView.setOnClickListener(null);
        txtPhoneView = null;

        imgUnloadView.setOnClickListener(null);
        imgUnloadView = null;

        imgLockView.setOnClickListener(null);
        imgLockView = null;

        imgAddView.setOnClickListener(null);
        imgAddView = null;

        imgDeleteUploadView.setOnClickListener(null);
        imgDeleteUploadView = null;

        imgDeleteLockView.setOnClickListener(null);
        imgDeleteLockView = null;

        imgDeleteAddView.setOnClickListener(null);
        imgDeleteAddView = null;

        txtErrorView.setOnClickListener(null);
        txtErrorView = null;

        imgBackView.setOnClickListener(null);
        // The back image's reference is cleared last. It had no activity field to clear above,
        // only this view reference.
        imgBackView = null;
    }
}
