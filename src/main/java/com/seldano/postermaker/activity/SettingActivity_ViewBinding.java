/*
 * Connects the settings activity's layout to its fields and its click handler. Seven views are
 * stored into fields, and ten views get a debouncing listener that forwards to one onClick. Six of
 * those ten are also fields, and four are click targets only. Each click target is also kept in a
 * View field so unbind can remove its listener. Binding runs once in the constructor, and unbind
 * reverses it and rejects a second call.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f080134;

  private View view7f080133;

  private View view7f080136;

  private View view7f080135;

  private View view7f0800d9;

  private View view7f080115;

  private View view7f080114;

  private View view7f080131;

  private View view7f080130;

  private View view7f080137;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once for both. findRequiredView
    // throws if the id is absent, then castView throws if the view is not a RelativeLayout; the
    // quoted text names the field in either error.
    view = Utils.findRequiredView(source, R.id.my_mengzhao, "field 'myMengzhao' and method 'onClick'");
    target.myMengzhao = Utils.castView(view, R.id.my_mengzhao, "field 'myMengzhao'", RelativeLayout.class);
    view7f080134 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // start AdviceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_advice, "field 'myAdvice' and method 'onClick'");
    target.myAdvice = Utils.castView(view, R.id.my_advice, "field 'myAdvice'", RelativeLayout.class);
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_comment, "field 'myComment' and method 'onClick'");
    target.myComment = Utils.castView(view, R.id.my_comment, "field 'myComment'", RelativeLayout.class);
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_guide, "field 'my_guide' and method 'onClick'");
    target.my_guide = Utils.castView(view, R.id.my_guide, "field 'my_guide'", RelativeLayout.class);
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ads container gets no listener, so it has no stored View, and unbind only nulls the
    // activity's field.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.ads, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pro_label, "field 'proLableView' and method 'onClick'");
    target.proLableView = Utils.castView(view, R.id.pro_label, "field 'proLableView'", TextView.class);
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_or_register, "field 'loginStatusView' and method 'onClick'");
    target.loginStatusView = Utils.castView(view, R.id.login_or_register, "field 'loginStatusView'", TextView.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four ids have no field in the activity. The listener is their only binding, and the
    // stored View exists only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.unregister, "method 'onClick'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user, "method 'onClick'");
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_private, "method 'onClick'");
    view7f080130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app, "method 'onClick'");
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in SettingActivity
    // would hit null.
    target.myMengzhao = null;
    target.myAdvice = null;
    target.myComment = null;
    target.my_guide = null;
    target.mExpressContainer = null;
    target.proLableView = null;
    target.loginStatusView = null;

    // Removing each listener drops that listener's captured reference to the activity.
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
  }
}
