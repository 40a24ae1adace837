/*
 * Robolectric tests of the home screen. They cover the newest-first poster carousel, the buttons
 * that start the list, editor, topic and settings screens, and the puzzle flow. The puzzle button
 * first asks for storage, and once storage is granted it starts a picker whose result either opens
 * the puzzle with the picked path or shows a toast. The pick helper fixes the order: grant
 * storage, tap, check the request code, then feed the picker's result back.
 */
package com.seldano.postermaker.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.MainActivity;
import com.seldano.postermaker.activity.PersonActivity;
import com.seldano.postermaker.activity.PipActivity;
import com.seldano.postermaker.activity.PosterListActivity;
import com.seldano.postermaker.activity.PuzzleActivity;
import com.seldano.postermaker.activity.ZhuanTiPosterActivity;
import com.seldano.postermaker.poster.PosterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Order matters, since the permission request is compared element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the posted loading work 200 ms of looper time so the carousel is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the puzzle button with storage granted and answers the picker with the given result. */
    private static MainActivity pick(Intent result) {
        MainActivity home = home();
        // Granted before the tap so that the puzzle button starts the picker directly instead of
        // requesting permissions.
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        tap(home, R.id.main_puzzle);
        assertEquals(MainActivity.PUZZLE_REQUEST, shadowOf(home).getNextStartedActivityForResult().requestCode);
        Intent picker = shadowOf(home).getNextStartedActivity();
        // The picker intent identifies which request the result answers.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, result);
        return home;
    }

    @Test
    public void carouselShowsNewestPostersAndTapOpensThatPoster() {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        // Four posters, with the pager starting on page 2.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Only some pages have child views, so the loop searches the children for the image tagged
        // 2. The checks below expect poster 2's data.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.template_image);
            if (Integer.valueOf(2).equals(image.getTag())) {
                image.performClick();
            }
        }
        // Newest first: poster 4, 3, 2, 1.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PosterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("detailUrl").endsWith("poster2_cover.png"));
        assertEquals(2, detail.getIntExtra("photonumber", 0));
        // Poster 2 is VIP in the stored data, and the intent carries that flag as true.
        assertTrue(detail.getBooleanExtra("vip", false));
        assertEquals(2, detail.getParcelableArrayListExtra("layerInfos").size());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = home();
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.main_poster, R.id.main_pip, R.id.main_creative, R.id.main_setting};
        Class<?>[] screens = {PosterListActivity.class, PipActivity.class, ZhuanTiPosterActivity.class, PersonActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void puzzleAsksForStorageThenPicksThenOpensPuzzle() throws Exception {
        MainActivity home = home();
        tap(home, R.id.main_puzzle);
        // Storage is not granted here, so the tap only requests both permissions.
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Only the permission request: the picker waits for a later tap.
        assertEquals(1001, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // A cancelled request has no results and no word; a refused one warns.
        home.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertNull(ShadowToast.getLatestToast());
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so one refusal is
        // enough for the warning.
        home.onRequestPermissionsResult(1001, STORAGE, new int[]{0, -1});
        assertEquals("您拒绝了储存权限,部分功能将受限制", ShadowToast.getTextOfLatestToast());

        // The file exists, so the path check passes. pick builds a new home, and the earlier one
        // is no longer used.
        File picked = File.createTempFile("picked", ".png");
        home = pick(new Intent().setData(Uri.fromFile(picked)));
        Intent puzzle = shadowOf(home).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        // The picked path arrives as a one-element list under IMAGE_PATH.
        assertEquals(Collections.singletonList(picked.getAbsolutePath()), puzzle.getStringArrayListExtra(MainActivity.IMAGE_PATH));
    }

    @Test
    public void pickedFileThatIsGoneClosesHome() {
        // The URI points to a path that does not exist, which makes home toast and finish without
        // starting anything.
        MainActivity home = pick(new Intent().setData(Uri.fromFile(new File("/no/such/picked.png"))));
        assertEquals(home.getString(R.string.no_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void nothingPickedShowsToast() {
        // A result with no data and no clip counts as nothing selected, and home stays open.
        MainActivity home = pick(new Intent());
        assertEquals(home.getString(R.string.no_image_select), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
