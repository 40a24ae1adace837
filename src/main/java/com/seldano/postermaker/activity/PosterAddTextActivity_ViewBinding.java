/*
 * Holds each clickable view it wires so unbind can detach exactly those listeners later. Views
 * that are both fields and click targets are first found, then cast to the field's type, then
 * given a listener; the add buttons get only a listener and no field. All six listeners forward to
 * the single onClick, so that method tells the sources apart by view id.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Looks up the editor's five views and routes the title (save), the three add buttons, back and
 * right_btn to PosterAddTextActivity.onClick. unbind() undoes each step.
 */
public class PosterAddTextActivity_ViewBinding implements Unbinder {
  private PosterAddTextActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same role for their own views.
   */
  private View view7f0901b5;

  private View view7f090046;

  private View view7f090048;

  private View view7f090049;

  private View view7f090057;

  private View view7f090159;

  public PosterAddTextActivity_ViewBinding(PosterAddTextActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PosterAddTextActivity_ViewBinding(final PosterAddTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if an id is missing from the layout or its view has another type.
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    // Found as a plain View first so the same reference can serve both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view7f090057 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view also takes clicks, so tapping the title reaches onClick with R.id.title.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.title, "field 'titleView'", TextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor's list is only a field; it gets no click listener here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The add buttons have no field in the activity, so they are kept only in the view fields of
    // this binding.
    view = Utils.findRequiredView(source, R.id.add_date, "method 'onClick'");
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sticker, "method 'onClick'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_text, "method 'onClick'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterAddTextActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are then detached through the views
    // this binding kept.
    target.mPhotoEditorView = null;
    target.back = null;
    target.titleView = null;
    target.rightBtn = null;
    target.recyclerView = null;

    // Each listener is removed and its view reference dropped, so neither the view nor the
    // activity stays referenced from here.
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
