/*
 * Binds PosterDetailActivity's views through Butter Knife. The constructor looks up the
 * recyclerView field and seven buttons under the source view, and gives each button a
 * DebouncingOnClickListener that forwards to target.onClick. The button views are kept in fields
 * only so that unbind can remove their listeners later. unbind clears the target's field and every
 * listener, and may run only once.
 */
package com.seldano.postermaker.poster;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

/**
 * Holds the filter strip looked up for PosterDetailActivity and the click listeners attached to
 * its seven buttons, so that unbind() can detach every listener and drop every reference.
 */
public class PosterDetailActivity_ViewBinding implements Unbinder {
  private PosterDetailActivity target;

  private View backView;
  private View xuanzhuanView;
  private View suoxiaoView;
  private View fangdaView;
  private View lvjingView;
  private View tihuanView;
  private View saveView;

  public PosterDetailActivity_ViewBinding(PosterDetailActivity target) {
    // Uses the activity's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PosterDetailActivity_ViewBinding(final PosterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming "field 'recyclerView'" if the id is absent or the view is not a
    // RecyclerView, so a layout mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string only labels the error raised if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // All seven listeners forward to the same target.onClick, which tells the buttons apart by id.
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
    view = Utils.findRequiredView(source, R.id.suoxiao, "method 'onClick'");
    suoxiaoView = view;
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
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps the target in a local variable so its field can still be cleared after this.target is
    // nulled.
    PosterDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Each anonymous listener captures the activity, so removing it stops the views from holding
    // the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    xuanzhuanView.setOnClickListener(null);
    xuanzhuanView = null;
    suoxiaoView.setOnClickListener(null);
    suoxiaoView = null;
    fangdaView.setOnClickListener(null);
    fangdaView = null;
    lvjingView.setOnClickListener(null);
    lvjingView = null;
    tihuanView.setOnClickListener(null);
    tihuanView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
