/*
 * Connects DriverSignActivity's view fields and click handling to a layout through ButterKnife's
 * Utils, and later detaches them. The constructor looks up each required view in source, casts it
 * to the field's widget type and stores it on the target. Seven views also get a debouncing click
 * listener that forwards to target.onViewClicked, and this class keeps those views in its own
 * fields. unbind may run once after construction: it clears the target's view fields and removes
 * each listener the constructor installed.
 */
package com.obvelix.tms.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obvelix.tms.driver.cloud2.R;

public class DriverSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public DriverSignActivity target;

  /**
   * Views that got a click listener are held here as well as on the target. This lets unbind
   * remove every listener, including the one on txt_location, which has no target field.
   */
  public View viewImgBack;

  public View viewBtnConfirm;

  public View viewTxtPhone;

  public View viewImgMore;

  public View viewTxtError;

  public View viewTxtAlter;

  public View viewTxtLocation;

  public DriverSignActivity_ViewBinding(final DriverSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtStation = Utils.findRequiredViewAsType(source, R.id.txt_station, "field 'txtStation'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // Each clickable view is looked up once, then cast into its field and given a listener. The
    // listener is ButterKnife's debouncing one, which drops clicks that arrive in rapid
    // succession.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler in this constructor calls the same onViewClicked, so that method
        // must tell the views apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtStationLabel = Utils.findRequiredViewAsType(source, R.id.txt_station_label, "field 'txtStationLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone' and method 'onViewClicked'");
    target.txtPhone = Utils.castView(view, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    viewTxtPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageButton.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtError, "field 'txtError' and method 'onViewClicked'");
    target.txtError = Utils.castView(view, R.id.txtError, "field 'txtError'", TextView.class);
    viewTxtError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txt_contact_person, "field 'txtContactPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_alter, "field 'txtAlter' and method 'onViewClicked'");
    target.txtAlter = Utils.castView(view, R.id.txt_alter, "field 'txtAlter'", TextView.class);
    viewTxtAlter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txt_location gets only a click handler. The activity has no field for it, so it is reached
    // solely through viewTxtLocation.
    view = Utils.findRequiredView(source, R.id.txt_location, "method 'onViewClicked'");
    viewTxtLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else. A repeated
    // call then fails the null check and throws instead of clearing twice.
    DriverSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding. Later code
    // that touches them would get a NullPointerException.
    target.mMapView = null;
    target.txtDistance = null;
    target.txtDuration = null;
    target.txtStation = null;
    target.txtAddress = null;
    target.imgBack = null;
    target.btnConfirm = null;
    target.txtStationLabel = null;
    target.txtPhone = null;
    target.imgMore = null;
    target.txtError = null;
    target.txtContactPerson = null;
    target.txtAlter = null;

    // Listeners are removed so the views stop referencing the anonymous handlers, each of which
    // captures the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTxtPhone.setOnClickListener(null);
    viewTxtPhone = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewTxtError.setOnClickListener(null);
    viewTxtError = null;
    viewTxtAlter.setOnClickListener(null);
    viewTxtAlter = null;
    viewTxtLocation.setOnClickListener(null);
    viewTxtLocation = null;
  }
}
