/*
 * Binds only the head-portrait ImageView of MyFragment. unbind clears that field and throws if it
 * is called a second time.
 */
package com.obvelix.tms.driver.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.tms.driver.cloud2.R;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Throws if img_head_portrait is missing from source or is not an ImageView.
    target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeadPortrait = null;
  }
}
