/*
 * Binds LoginActivity's phone and password EditTexts and wires the back, login, register and
 * forget_password buttons to the activity's onClick. Each listener passes the tapped view along,
 * so the activity's switch on view id picks the action. Each button is kept in its own field so
 * that unbind() can remove its listener. A second unbind() call throws.
 */
package com.seldano.postermaker.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.postermaker.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Each of these four fields holds one button for unbind(): view15a0 is back, view1700 login,
     * view1714 register and view1635 forget_password.
     */
    private View view15a0;
    private View view1635;
    private View view1700;
    private View view1714;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Using the decor view as the source searches the whole activity window for every bound
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // The two EditTexts are assigned directly into the activity's package-private fields.
        target.inputPhoneView = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhoneView'", EditText.class);
        target.inputPasswordView = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPasswordView'", EditText.class);
        // The description string ends up in the error message if the layout has no view with this
        // id.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view15a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on unchanged; LoginActivity.onClick switches on its
                // id.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        this.view1700 = view2;
        // Like every button here, login gets a debouncing listener, so a fast double tap starts
        // one login request instead of two.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        this.view1714 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
        this.view1635 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind() a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind() call hits the check above.
        this.target = null;
        target.inputPhoneView = null;
        target.inputPasswordView = null;
        // Removing each listener drops its reference to the activity held by the anonymous class.
        this.view15a0.setOnClickListener(null);
        this.view15a0 = null;
        this.view1700.setOnClickListener(null);
        this.view1700 = null;
        this.view1714.setOnClickListener(null);
        this.view1714 = null;
        this.view1635.setOnClickListener(null);
        this.view1635 = null;
    }
}
