/*
 * Robolectric tests of the purchase screen. Each test starts logged out. Tapping buy either sends
 * the user to login, or, once logged in, shows the payment-failed text and leaves VIP off.
 */
package com.seldano.postermaker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.GoumaiActivity;
import com.seldano.postermaker.activity.LoginActivity;
import com.seldano.postermaker.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoumaiTest {
    private GoumaiActivity activity;

    @Before
    public void openScreen() {
        // Clears any login a previous test left in the process, since the first test depends on
        // nobody being logged in.
        BmobUser.logOut();
        activity = Robolectric.buildActivity(GoumaiActivity.class).setup().get();
    }

    @Test
    public void buyingWithNobodyLoggedInOpensLogin() {
        activity.findViewById(R.id.buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentAnswersUnpaidAndVipStaysOff() {
        Editors.login("13800000000", "123456");
        activity.findViewById(R.id.buy).performClick();
        // Runs the posted payment reply before its outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A logged-in buy must not open the login screen or any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.pay_failed), ((TextView) activity.findViewById(R.id.pay_result)).getText().toString());
        assertFalse(Utils.isVip(activity));
    }
}
