/*
 * Robolectric tests of the splash screen. On first launch it shows a fading image, a moving
 * shimmer title and a privacy dialog. Agreeing stores "privacy" and leads to home about two
 * seconds later, while declining finishes the app. Whether the ad area shows depends only on
 * whether "ads" is present in preferences. The backend's Ads record sets or clears that flag, and
 * the bmob.dir property redirects the backend to a temporary directory for one launch.
 */
package com.seldano.postermaker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.MainActivity;
import com.seldano.postermaker.activity.ShanpingActivity;
import com.seldano.postermaker.shmmView.ShimmerTextView;
import com.seldano.postermaker.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Built on the test's application, so each test starts from the preferences it puts itself.
     */
    private final SharedPreferencesUtil prefs = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ShanpingActivity launch() {
        // Otherwise each idle runs the shimmer's frames, and the clock with them, to its end.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(ShanpingActivity.class).setup().get();
    }

    /** Home opens about two seconds on, not before, and the splash finishes. */
    private static void assertHomeAfterTwoSeconds(Activity splash) {
        // A pending layout holds posted work until the next frame: let that frame pass first.
        wait(20);
        // 20 + 1880 = 1900 ms with no start, then 2100 ms with MainActivity started, so home opens
        // after 1900 ms and no later than 2100 ms.
        wait(1880);
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static Matrix shimmerAt(ShimmerTextView title) {
        // Drawing into an offscreen bitmap of the view's size runs the view's draw, which is where
        // the shader's matrix is read back from. The view must already have a nonzero size, or
        // createBitmap throws.
        title.draw(new Canvas(Bitmap.createBitmap(title.getWidth(), title.getHeight(), Bitmap.Config.ARGB_8888)));
        Matrix matrix = new Matrix();
        title.getPaint().getShader().getLocalMatrix(matrix);
        return matrix;
    }

    @Test
    public void firstLaunchShimmersAndAgreeingStoresConsentAndGoesHome() {
        ShanpingActivity splash = launch();
        assertTrue(splash.findViewById(R.id.shanping_image).getAnimation() instanceof AlphaAnimation);
        ShimmerTextView title = splash.findViewById(R.id.titanic_tv);
        wait(1000);
        // The matrices are taken 500 ms apart and must differ, which shows the shimmer has moved
        // on the looper clock while frames are paused.
        Matrix before = shimmerAt(title);
        wait(500);
        assertNotEquals(before, shimmerAt(title));

        // The visible Ads object of the backend has set the "ads" flag meanwhile.
        assertTrue(prefs.contain("ads"));
        splash.findViewById(R.id.privacy_agree).performClick();
        assertTrue(prefs.contain("privacy"));
        // The ad area is visible here because the "ads" flag has been stored.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.allads).getVisibility());
        assertHomeAfterTwoSeconds(splash);
    }

    @Test
    public void decliningClosesTheApp() {
        ShanpingActivity splash = launch();
        splash.findViewById(R.id.privacy_disagree).performClick();
        // Declining finishes the splash at once and stores nothing.
        assertTrue(splash.isFinishing());
        assertFalse(prefs.contain("privacy"));
        // Even three seconds later no home is started.
        wait(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        prefs.put("privacy", true);
        ShanpingActivity splash = launch();
        // With "privacy" already stored the dialog is never inflated, so its button is absent.
        assertNull(splash.findViewById(R.id.privacy_agree));
        assertEquals(View.GONE, splash.findViewById(R.id.allads).getVisibility());
        assertHomeAfterTwoSeconds(splash);
    }

    /** Once the backend's Ads object turns invisible, the flag goes and a later launch shows no ad. */
    @Test
    public void adsTurnedOffOnTheBackendClearTheFlag() throws Exception {
        prefs.put("privacy", true);
        prefs.put("ads", true);
        // A temporary backend directory whose Ads.json holds one record with visible set to false.
        File backend = Files.createTempDirectory("bmob").toFile();
        Files.write(new File(backend, "Ads.json").toPath(), "[{objectId:'0ee08de546',visible:false}]".getBytes());
        String shipped = System.getProperty("bmob.dir", "stubs/bmob");
        // The property is redirected only for this launch. The finally block restores it to its
        // earlier value, or to "stubs/bmob" when it had none, so later launches read the shipped
        // data.
        System.setProperty("bmob.dir", backend.getPath());
        try {
            launch();
            // Lets the Ads reply run so that the flag is removed.
            wait(20);
        } finally {
            System.setProperty("bmob.dir", shipped);
        }
        assertFalse(prefs.contain("ads"));
        // A second launch reads the cleared flag and hides the ad area.
        assertEquals(View.GONE, launch().findViewById(R.id.allads).getVisibility());
    }

    @Test
    public void adsFlagShowsTheAdAreaAndNoFillLeadsHome() {
        prefs.put("privacy", true);
        // The value is false, yet the ad area shows: only the key's presence is checked.
        prefs.put("ads", false);
        ShanpingActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.allads).getVisibility());
        assertHomeAfterTwoSeconds(splash);
        // After the no-fill and the move to home, the ad area is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.allads).getVisibility());
    }
}
