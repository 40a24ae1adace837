/*
 * Binds the three views of a MyPintuAdapter.HuaZhanHolder row by id and later releases them. The
 * constructor looks up template_image, viewAll and template_sub_title under the given source view,
 * checks each view's type, and stores it in the holder. unbind clears those fields and the target
 * reference, so each binding can be undone only once.
 */
package com.seldano.postermaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class MyPintuAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
    private MyPintuAdapter.HuaZhanHolder target;

    public MyPintuAdapter$HuaZhanHolder_ViewBinding(MyPintuAdapter.HuaZhanHolder target, View source) {
        this.target = target;

        target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
        target.template_sub_title = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'template_sub_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPintuAdapter.HuaZhanHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateImage = null;
        target.viewAll = null;
        target.template_sub_title = null;
    }
}
