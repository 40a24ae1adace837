/*
 * Connects the title, download and viewAll fields of a FontAdapter.HuaZhanHolder to the child
 * views of the item layout, the way ButterKnife does, and clears them again in unbind.
 * findRequiredViewAsType throws if any of the three ids is missing from the layout or has a
 * different view type.
 */
package com.seldano.postermaker.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class FontAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private FontAdapter.HuaZhanHolder target;

  public FontAdapter$HuaZhanHolder_ViewBinding(FontAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FontAdapter.HuaZhanHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.download = null;
    target.viewAll = null;
  }
}
