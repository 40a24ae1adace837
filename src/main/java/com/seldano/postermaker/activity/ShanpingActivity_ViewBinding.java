/*
 * Looks up the splash screen's ad container and logo into the activity's fields, throwing if
 * either id is missing or of the wrong type. No click listeners are attached. unbind nulls both
 * fields and fails if it is called a second time.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class ShanpingActivity_ViewBinding implements Unbinder {
  private ShanpingActivity target;

  public ShanpingActivity_ViewBinding(ShanpingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShanpingActivity_ViewBinding(ShanpingActivity target, View source) {
    this.target = target;

    target.allads = Utils.findRequiredViewAsType(source, R.id.allads, "field 'allads'", RelativeLayout.class);
    target.shanpingLogo = Utils.findRequiredViewAsType(source, R.id.shanping_image, "field 'shanpingLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShanpingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allads = null;
    target.shanpingLogo = null;
  }
}
