/*
 * Binds the sign-in activity's views in ButterKnife style. The constructor finds each required
 * view in source and stores it in target's fields. It also attaches debouncing click listeners to
 * six views, and every listener forwards to target.onViewClicked. Those six views are kept in
 * fields so that unbind can detach the listeners. unbind nulls the fields and may run only once.
 */
package com.obvelix.tms.driver.ui.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obvelix.tms.driver.cloud2.R;

public class ShortBargeDriverSignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  public ShortBargeDriverSignActivity target;

  /**
   * This and the view fields below are kept only so unbind can remove their click listeners.
   */
  public View imgBackView;

  public View btnConfirmView;

  public View txtPhoneView;

  public View imgMoreView;

  public View txtErrorView;

  public View txtLocationView;

  public ShortBargeDriverSignActivity_ViewBinding(ShortBargeDriverSignActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.txtStation = Utils.findRequiredViewAsType(source, R.id.txt_station, "field 'txtStation'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // Found and cast in two steps because the same view gets a click listener, and the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    imgBackView = view;
    // DebouncingOnClickListener drops repeated clicks until the current click has been handled, so
    // a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtStationLabel = Utils.findRequiredViewAsType(source, R.id.txt_station_label, "field 'txtStationLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone' and method 'onViewClicked'");
    target.txtPhone = Utils.castView(view, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    txtPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageButton.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtError, "field 'txtError' and method 'onViewClicked'");
    target.txtError = Utils.castView(view, R.id.txtError, "field 'txtError'", TextView.class);
    txtErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txt_contact_person, "field 'txtContactPerson'", TextView.class);
    // txt_location has only a click handler, with no matching field on target.
    view = Utils.findRequiredView(source, R.id.txt_location, "method 'onViewClicked'");
    txtLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShortBargeDriverSignActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views.
    target.mMapView = null;
    target.txtStation = null;
    target.txtAddress = null;
    target.imgBack = null;
    target.btnConfirm = null;
    target.txtStationLabel = null;
    target.txtPhone = null;
    target.imgMore = null;
    target.txtError = null;
    target.txtContactPerson = null;

    // The anonymous listeners capture target, so each view keeps the activity reachable until its
    // listener is removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    txtPhoneView.setOnClickListener(null);
    txtPhoneView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    txtErrorView.setOnClickListener(null);
    txtErrorView = null;
    txtLocationView.setOnClickListener(null);
    txtLocationView = null;
  }
}
