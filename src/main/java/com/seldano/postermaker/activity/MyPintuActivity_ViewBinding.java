/*
 * Binds MyPintuActivity's right button, path label and RecyclerView from a root view. It sets no
 * click listeners, so unbind() only clears the three fields, and a second unbind() call throws.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class MyPintuActivity_ViewBinding implements Unbinder {
    private MyPintuActivity target;

    public MyPintuActivity_ViewBinding(MyPintuActivity target) {
        // The decor view is the window root, so all three ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyPintuActivity_ViewBinding(MyPintuActivity target, View source) {
        this.target = target;
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
        target.pathTV = Utils.findRequiredViewAsType(source, R.id.path, "field 'pathTV'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyPintuActivity target = this.target;
        if (target == null) {
            // A second unbind() throws, because the target was nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rightBtn = null;
        target.pathTV = null;
        target.recyclerView = null;
    }
}
