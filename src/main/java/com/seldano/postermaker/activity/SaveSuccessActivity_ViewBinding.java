/*
 * Wires the save-success screen's views to its activity. Two views are looked up into fields, and
 * four clickable views each get a debouncing listener that forwards to the activity's single
 * onClick, so that method must tell them apart by view id. The clickable views are kept in fields
 * only so unbind can detach their listeners later. Binding happens once in the constructor; unbind
 * then clears everything and may be called only once.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  private View view7f08009e;

  private View view7f0800ed;

  private View view7f080076;

  private View view7f0800ee;

  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout; the
    // quoted text only names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.adsall, "field 'container'", RelativeLayout.class);
    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_photo, "method 'onClick'");
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_share, "method 'onClick'");
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveSuccessActivity target = this.target;
    // A second unbind fails here instead of calling methods on the views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.thumbImage = null;

    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
  }
}
