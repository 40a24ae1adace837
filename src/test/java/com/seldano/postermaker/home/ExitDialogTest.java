/*
 * Tests the exit dialog on the home screen. A back key shows the dialog after a delay. OK finishes
 * home, and cancel only dismisses the dialog. When the "ads" flag is stored, a banner is
 * requested, and its no-fill, read back from the log, leaves the ad container empty.
 */
package com.seldano.postermaker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.MainActivity;
import com.seldano.postermaker.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * The dialog is absent right after the key event and the looper is then advanced 600 ms, which
     * is the time these tests allow for the dialog to appear.
     */
    private static MainActivity backOnHome() {
        MainActivity home = HomeTest.home();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(home.findViewById(R.id.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return home;
    }

    private static boolean bannerReportedNoFill() {
        // Detects the banner's no-fill by any log message under tag MainActivity that starts with
        // "onNoAD".
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("onNoAD"));
    }

    @Test
    public void okFinishesHome() {
        MainActivity home = backOnHome();
        assertFalse(home.isFinishing());
        home.findViewById(R.id.ok).performClick();
        assertTrue(home.isFinishing());
        // Without the "ads" flag no banner is asked for, so no no-fill is logged.
        assertFalse(bannerReportedNoFill());
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        MainActivity home = backOnHome();
        home.findViewById(R.id.cancel).performClick();
        // Advances a full second so that any delayed work from the cancel would have run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(home.findViewById(R.id.cancel));
        assertFalse(home.isFinishing());
    }

    @Test
    public void withAdsFlagTheBannerIsAskedAndItsNoFillEmptiesTheArea() {
        // Stored before home is built, so the flag is present when the dialog sets up its banner.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).put("ads", true);
        MainActivity home = backOnHome();
        assertTrue(bannerReportedNoFill());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ads)).getChildCount());
    }
}
