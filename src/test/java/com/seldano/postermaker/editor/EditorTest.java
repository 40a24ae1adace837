/*
 * Drives the poster and picture-in-picture editors through the Editors helpers and reads results
 * as pixel colours, using the colour rule in the class comment. Where both editors support a
 * behaviour, each test checks it in both. Saving hands the file to the text editor, VIP templates
 * block non-VIP users, and wrong photo counts are refused. Replace, zoom, filter and selection act
 * on the chosen window, which is selected by tapping its centre. Buttons that need a selection
 * toast please_select_image when nothing is selected.
 */
package com.seldano.postermaker.editor;

import static com.seldano.postermaker.editor.Editors.click;
import static com.seldano.postermaker.editor.Editors.near;
import static com.seldano.postermaker.editor.Editors.open;
import static com.seldano.postermaker.editor.Editors.pixel;
import static com.seldano.postermaker.editor.Editors.tap;
import static com.seldano.postermaker.photoedit.EditorTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobUser;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.postermaker.R;
import com.seldano.postermaker.TestApp;
import com.seldano.postermaker.activity.GoumaiActivity;
import com.seldano.postermaker.activity.PipDetailActivity;
import com.seldano.postermaker.activity.PosterAddTextActivity;
import com.seldano.postermaker.poster.PosterDetailActivity;
import com.seldano.postermaker.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The two editors on a 320x470 screen, where a 260px wide cover keeps its own pixels. Window A is
 * centred at (70,70), B at (190,70); a photo pixel dx from a centre has red 255*dx/(50*zoom).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-mdpi")
public class EditorTest {

    /**
     * Each test starts logged out, so the VIP check sees a non-VIP user unless the test logs one
     * in.
     */
    @Before
    public void nobodyLoggedIn() {
        BmobUser.logOut();
    }

    /**
     * Asserts that the next screen is the text editor and returns the file path it was given; this
     * consumes that started intent.
     */
    private static String saved(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterAddTextActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("image_path");
    }

    @Test
    public void posterEditorFitsPickedPhotosAndSavesToAddText() throws Exception {
        PosterDetailActivity a = open(PosterDetailActivity.class, false, 260, 200);
        // 20px right of A's centre the red reads about 105, so the fitted zoom starts a little
        // under 1: 255*20/(50*0.97) is about 105.
        int p = pixel(a, 90, 70);
        near(105, Color.red(p));
        near(200, Color.blue(p));
        click(a, R.id.save, 1);
        // The saved poster keeps the cover's 260px width.
        assertEquals(260, BitmapFactory.decodeFile(saved(a)).getWidth());
    }

    @Test
    public void pipEditorShowsFirstPhotoBehindAndSavesWithoutSelection() throws Exception {
        PipDetailActivity a = open(PipDetailActivity.class, false, 260, 200);
        ImageView bg = a.findViewById(R.id.pip_posterview_bg);
        // The first photo, 100px wide, sits behind the cover unscaled.
        assertEquals(100, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
        tap(a, 70, 70);
        click(a, R.id.save, 1);
        // Saving right after a window is tapped still works and keeps the cover's 200px height;
        // the rotate click then toasts, so saving dropped the selection.
        assertEquals(200, BitmapFactory.decodeFile(saved(a)).getHeight());
        click(a, R.id.xuanzhuan, 1);
        assertEquals(a.getString(R.string.please_select_image), ShadowToast.getTextOfLatestToast());
    }

    /** No shipped user is VIP: with nobody or a seed user logged in, saving offers to buy and writes nothing. */
    @Test
    public void vipTemplateAsksNonVipToBuyOnSave() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(PosterDetailActivity.class, PipDetailActivity.class)) {
            Activity a = open(screen, true, 260, 200);
            // null stands for nobody logged in; the other two are seed accounts that are not VIP.
            for (String[] seed : new String[][]{null, {"13800000000", "123456"}, {"13900000000", "654321"}}) {
                if (seed != null) {
                    Editors.login(seed[0], seed[1]);
                }
                // The folder listing must match before and after, so a refused save writes no
                // file.
                String[] before = new File(FileUtil.getStoragePath()).list();
                click(a, R.id.save, 1);
                assertNull(shadowOf(a).getNextStartedActivity());
                assertArrayEquals(before, new File(FileUtil.getStoragePath()).list());
                SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(dialog.getContentText().contains("VIP"));
                // Confirming the dialog opens the purchase screen.
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
                assertEquals(GoumaiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
            // After a VIP login the same save goes through to the text editor; logging out again
            // resets the state for the next screen.
            TestApp.loginVip("vip-" + screen.getSimpleName());
            click(a, R.id.save, 1);
            saved(a);
            BmobUser.logOut();
        }
    }

    /** The picker's answer counts only with a photo for each window; more than that are left out. */
    @Test
    public void editorsRefuseFewerPhotosThanWindowsAndUseTheFirstOfMore() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(PosterDetailActivity.class, PipDetailActivity.class)) {
            // The last argument sets how many photos the picker returns; one photo for a
            // two-window template closes the editor with a toast.
            Activity a = open(screen, false, 260, 200, 1);
            assertEquals(a.getString(R.string.no_image_select), ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
            a = open(screen, false, 260, 200, 3);
            // With three photos, both windows show the blue of a photo 20px from centre, so the
            // third photo is left out.
            for (int x : new int[]{90, 210}) {
                near(200, Color.blue(pixel(a, x, 70)));
            }
        }
    }

    /**
     * The replace picker asks for one photo, though the template asks for two. Cancelling it keeps
     * the poster; only the new photo must still be on disk.
     */
    @Test
    public void replacePutsOnePickedPhotoInTheSelectedWindow() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(PosterDetailActivity.class, PipDetailActivity.class)) {
            Activity a = open(screen, false, 260, 200);
            tap(a, 70, 70);
            click(a, R.id.tihuan, 1);
            // A cancelled picker leaves the editor open and its photos as they were.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            assertFalse(a.isFinishing());
            // Deleting the first photos shows that the replacement does not reread them from disk.
            for (File photo : Editors.photos) {
                assertTrue(photo.delete());
            }
            click(a, R.id.tihuan, 1);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Editors.png(Editors.green())));
            // The picked photo loads asynchronously, so the test waits until window A turns green;
            // B keeps its blue.
            waitFor(() -> pixel(a, 70, 70) == Color.GREEN);
            assertEquals(Color.GREEN, pixel(a, 70, 70));
            near(200, Color.blue(pixel(a, 190, 70)));
        }
    }

    @Test
    public void coverThatFailsToLoadClosesTheEditor() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(PosterDetailActivity.class, PipDetailActivity.class)) {
            // The cover path points at no file, so each editor closes with the no_exists toast.
            Activity a = open(screen, false, "file:///no/such/cover.png", 2);
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.no_exists), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void zoomStepsByTenthsBetweenHalfAndDouble() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(PosterDetailActivity.class, PipDetailActivity.class)) {
            Activity a = open(screen, false, 260, 200);
            tap(a, 70, 70);
            // Seven tenth-steps down would fall below half the starting zoom, so the clamp shows:
            // at half zoom, 20px out reads about 209.
            click(a, R.id.suoxiao, 7);
            near(209, Color.red(pixel(a, 90, 70)));
            // Twenty steps up would pass double; at double zoom, 40px out reads about 103.
            click(a, R.id.fangda, 20);
            near(103, Color.red(pixel(a, 110, 70)));
        }
    }

    @Test
    public void filterGoesToSelectedPhotoOrToEveryPhoto() throws Exception {
        PosterDetailActivity a = open(PosterDetailActivity.class, false, 260, 200);
        // With nothing selected, the filter applies to both windows, where blue and green come out
        // equal.
        click(a, R.id.lvjing, 1);
        RecyclerView strip = a.findViewById(R.id.recyclerView);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        for (int x : new int[]{90, 210}) {
            near(Color.blue(pixel(a, x, 70)), Color.green(pixel(a, x, 70)));
        }
        tap(a, 70, 70);
        // With A selected, the first filter item brings A's blue back to 200 while B keeps the
        // filter.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        near(200, Color.blue(pixel(a, 90, 70)));
        near(Color.blue(pixel(a, 210, 70)), Color.green(pixel(a, 210, 70)));
    }

    @Test
    public void tapInsideWindowSelectsAndTapAgainDrops() throws Exception {
        PosterDetailActivity a = open(PosterDetailActivity.class, false, 260, 200);
        // x=130 lies between the two windows, so nothing is selected and the zoom toasts.
        tap(a, 130, 70);
        click(a, R.id.fangda, 1);
        assertEquals(a.getString(R.string.please_select_image), ShadowToast.getTextOfLatestToast());
        tap(a, 190, 70);
        // Clearing the toasts here lets the count show that zooming a selected window raised none.
        ShadowToast.reset();
        click(a, R.id.fangda, 20);
        assertEquals(0, ShadowToast.shownToastCount());
        near(103, Color.red(pixel(a, 230, 70)));
        // 60px right of B's centre the pixel is transparent, so the doubled photo stays inside its
        // window.
        assertEquals(0, Color.alpha(pixel(a, 250, 70)));
        // Window A is untouched by B's zoom.
        near(105, Color.red(pixel(a, 90, 70)));
        // Tapping B again drops the selection, so rotate raises one toast.
        tap(a, 190, 70);
        click(a, R.id.xuanzhuan, 1);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void tallCoverShrinksCanvasToFitScreenHeight() throws Exception {
        PosterDetailActivity a = open(PosterDetailActivity.class, false, 100, 400);
        ViewGroup.LayoutParams lp = a.findViewById(R.id.posterview).getLayoutParams();
        // 260, 200 and 140 wide would be 1040, 800 and 560 tall, over 470 - 100.
        assertEquals(80, lp.width);
        // The canvas keeps the cover's 1:4 shape: 80 wide gives 320 tall, which fits.
        assertEquals(320, lp.height);
    }
}
