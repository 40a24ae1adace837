/*
 * Binds MainActivity's ViewPager and wires its five buttons (poster, pip, creative, setting,
 * puzzle) to the activity's onClick. Each listener passes the tapped view, and the activity's
 * switch on view id chooses which screen to open. Every button is kept in a field so that unbind()
 * can remove its listener and the reference to the activity. A second unbind() call throws.
 */
package com.seldano.postermaker.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * The five button fields map as follows: view15b3 is poster, view15b2 pip, view15ac creative,
     * view15ae setting and view15ad puzzle.
     */
    private View view15ac;
    private View view15ad;
    private View view15ae;
    private View view15b2;
    private View view15b3;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window root, so each id is searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // The pager must exist in the layout; Utils reports a missing view with the field
        // description given here.
        target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.main_poster, "method 'onClick'");
        this.view15b3 = view;
        // The debouncing listener drops a second tap that arrives too soon, so a quick double tap
        // opens one screen instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the activity can switch on its id; the same
                // lambda body is shared by all five buttons.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.main_pip, "method 'onClick'");
        this.view15b2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.main_creative, "method 'onClick'");
        this.view15ac = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.main_setting, "method 'onClick'");
        this.view15ae = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The puzzle button goes through the same onClick as the others; its permission check and
        // picker launch live in the activity.
        View view5 = Utils.findRequiredView(source, R.id.main_puzzle, "method 'onClick'");
        this.view15ad = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() throws instead of quietly returning.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the pager field lets MainActivity be collected once its bindings are dropped.
        target.mainViewpager = null;
        this.view15b3.setOnClickListener(null);
        this.view15b3 = null;
        this.view15b2.setOnClickListener(null);
        this.view15b2 = null;
        this.view15ac.setOnClickListener(null);
        this.view15ac = null;
        this.view15ae.setOnClickListener(null);
        this.view15ae = null;
        this.view15ad.setOnClickListener(null);
        this.view15ad = null;
    }
}
