/*
 * Connects a PipDetailActivity to its layout: three views are looked up by id and written into the
 * activity's fields, and seven clickable views get listeners that all forward to the activity's
 * single onClick(View), which must tell them apart by id. The constructor does all lookups at once
 * and fails on the first id the source tree lacks. unbind reverses the work by detaching each
 * listener and nulling every field it set, and it may run only once per binding.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class PipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  private PipDetailActivity target;

  /**
   * Kept so unbind can remove the listeners again; these seven views stay private to the binding
   * and are not written into the activity.
   */
  private View saveView;
  private View backView;
  private View lvjingView;
  private View tihuanView;
  private View xuanzhuanView;
  private View fangdaView;
  private View suoxiaoView;

  public PipDetailActivity_ViewBinding(PipDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PipDetailActivity_ViewBinding(final PipDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field or method when the id
    // is absent or the view has another type, so a layout change breaks binding at once instead of
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pipPosterViewBg = Utils.findRequiredViewAsType(source, R.id.pip_posterview_bg, "field 'pipPosterViewBg'", ImageView.class);
    target.posterAllView = Utils.findRequiredViewAsType(source, R.id.poster_all, "field 'posterAllView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    // The debouncing listener drops a click that arrives before the previous click's posted reset,
    // so a fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvjing, "method 'onClick'");
    lvjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tihuan, "method 'onClick'");
    tihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanzhuan, "method 'onClick'");
    xuanzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fangda, "method 'onClick'");
    fangdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suoxiao, "method 'onClick'");
    suoxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before any other work, so a second call throws instead of touching
    // views that were already nulled.
    PipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pipPosterViewBg = null;
    target.posterAllView = null;

    // Removing the listener drops the anonymous class's link from the view back to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    lvjingView.setOnClickListener(null);
    lvjingView = null;
    tihuanView.setOnClickListener(null);
    tihuanView = null;
    xuanzhuanView.setOnClickListener(null);
    xuanzhuanView = null;
    fangdaView.setOnClickListener(null);
    fangdaView = null;
    suoxiaoView.setOnClickListener(null);
    suoxiaoView = null;
  }
}
