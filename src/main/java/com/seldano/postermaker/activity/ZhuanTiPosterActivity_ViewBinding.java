/*
 * Binds the topic list activity's RecyclerView from the window's decor view, throwing if the id is
 * missing or is not a RecyclerView. unbind nulls the field and rejects a second call, after which
 * the activity must not use recyclerView.
 */
package com.seldano.postermaker.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class ZhuanTiPosterActivity_ViewBinding implements Unbinder {
  private ZhuanTiPosterActivity target;

  public ZhuanTiPosterActivity_ViewBinding(ZhuanTiPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanTiPosterActivity_ViewBinding(ZhuanTiPosterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhuanTiPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
