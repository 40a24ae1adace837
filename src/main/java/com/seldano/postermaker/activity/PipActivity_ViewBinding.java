/*
 * Binds PipActivity's recyclerView from the layout when ButterKnife.bind runs in
 * BaseActivity.onCreate; unbind clears it again.
 */
package com.seldano.postermaker.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class PipActivity_ViewBinding implements Unbinder {
  private PipActivity target;

  public PipActivity_ViewBinding(PipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PipActivity_ViewBinding(PipActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PipActivity target = this.target;
    // A second unbind fails here, since the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
