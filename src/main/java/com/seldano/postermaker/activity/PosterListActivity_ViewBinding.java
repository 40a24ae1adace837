/*
 * Binds PosterListActivity's recyclerView from the layout when ButterKnife.bind runs in
 * BaseActivity.onCreate; unbind sets it back to null.
 */
package com.seldano.postermaker.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class PosterListActivity_ViewBinding implements Unbinder {
  private PosterListActivity target;

  public PosterListActivity_ViewBinding(PosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterListActivity_ViewBinding(PosterListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PosterListActivity target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
