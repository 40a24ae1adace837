/*
 * Binds HtmlActivity's title, back button, right button and web-view container from a root view
 * and routes taps on the back button to the activity's no-argument onClick. unbind() reverses
 * this: it clears the fields and the click listener and then refuses a second call. The back
 * button's view is kept in view15a0 only so that its listener can be removed later.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;
    /**
     * Holds the back button so unbind() can detach the listener that the constructor set on it.
     */
    private View view15a0;

    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // The window's decor view is the root of the whole activity layout, so every id below is
        // searched across the full screen.
        this(target, target.getWindow().getDecorView());
    }

    public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        // The back view fills a field and receives a click listener, so it is looked up once and
        // then cast, and the same object is kept for unbind().
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        this.view15a0 = view;
        // The debouncing listener ignores a tap that follows the previous one too quickly, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
        target.aboutWebview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'aboutWebview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HtmlActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleTv = null;
        target.back = null;
        target.rightBtn = null;
        target.aboutWebview = null;
        this.view15a0.setOnClickListener(null);
        this.view15a0 = null;
    }
}
