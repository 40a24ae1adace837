/*
 * Connects PersonActivity to its layout. The constructor looks up each required view under the
 * given root and stores three of them in the activity's fields. It gives nine clickable views a
 * DebouncingOnClickListener that forwards to target.onClick(View), and keeps those views in its
 * own fields so unbind can later remove the listeners. unbind clears the activity's fields and the
 * listeners, and it can run only once, because it empties target and throws if target is already
 * null. The one-argument constructor searches from the window's decor view, so the activity's
 * content view must be set before binding.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

/**
 * Binds PersonActivity's three text fields and routes nine rows to PersonActivity.onClick(View),
 * which switches on the clicked view's id.
 */
public class PersonActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, when it becomes null to mark the bindings as cleared.
     */
    private PersonActivity target;
    private View view1700;
    private View view15a0;
    private View view1701;
    private View view1702;
    private View view1703;
    private View view1704;
    private View view1705;
    private View view1706;
    private View view1707;

    public PersonActivity_ViewBinding(PersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if an id is missing from the layout, and castView or
     * findRequiredViewAsType throw if the view is not a TextView, so changing these ids in the
     * layout breaks binding at startup.
     */
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;
        // login_or_register is both a bound field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.login_or_register, "field 'loginOrRegisterView' and method 'onClick'");
        target.loginOrRegisterView = Utils.castView(view, R.id.login_or_register, "field 'loginOrRegisterView'", TextView.class);
        this.view1700 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after a handled click, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound as fields only, with no click listener, so unbind only sets them to
        // null.
        target.proLableView = Utils.findRequiredViewAsType(source, R.id.pro_label, "field 'proLableView'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        // The remaining eight views have click listeners only, and the activity tells them apart
        // by the id of the view it is passed.
        View view2 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view15a0 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.my_comment, "method 'onClick'");
        this.view1701 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.my_pintu, "method 'onClick'");
        this.view1702 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.login_out, "method 'onClick'");
        this.view1703 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.my_pri, "method 'onClick'");
        this.view1704 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.my_user, "method 'onClick'");
        this.view1705 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.my_advice, "method 'onClick'");
        this.view1706 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.my_line, "method 'onClick'");
        this.view1707 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // After the first call the view fields are already null, so without this check a second
        // call would fail on a null dereference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.loginOrRegisterView = null;
        target.proLableView = null;
        target.titleView = null;
        // Removing each listener drops the reference to the activity that the view holds through
        // the anonymous listener.
        this.view1700.setOnClickListener(null);
        this.view1700 = null;
        this.view15a0.setOnClickListener(null);
        this.view15a0 = null;
        this.view1701.setOnClickListener(null);
        this.view1701 = null;
        this.view1702.setOnClickListener(null);
        this.view1702 = null;
        this.view1703.setOnClickListener(null);
        this.view1703 = null;
        this.view1704.setOnClickListener(null);
        this.view1704 = null;
        this.view1705.setOnClickListener(null);
        this.view1705 = null;
        this.view1706.setOnClickListener(null);
        this.view1706 = null;
        this.view1707.setOnClickListener(null);
        this.view1707 = null;
    }
}
