/*
 * Binds the two views of a PosterAdapter.HuaZhanHolder row: template_image as a LabelImageView and
 * viewAll as a RelativeLayout, found under the source view. unbind nulls both fields and the
 * target, and calling it again throws IllegalStateException.
 */
package com.seldano.postermaker.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;
import com.lid.lib.LabelImageView;

public class PosterAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
    private PosterAdapter.HuaZhanHolder target;

    public PosterAdapter$HuaZhanHolder_ViewBinding(PosterAdapter.HuaZhanHolder target, View source) {
        this.target = target;

        target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", LabelImageView.class);
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PosterAdapter.HuaZhanHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateImage = null;
        target.viewAll = null;
    }
}
