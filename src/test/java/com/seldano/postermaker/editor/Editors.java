/*
 * Builds a template editor under Robolectric the way a template list would launch it. The cover
 * and photos are drawn as bitmaps and written to temporary PNG files, and two fixed layer windows
 * go into the launch intent. After setup the editor's picker is answered with a ClipData of those
 * photo URIs. The looper is then stepped until the poster view has laid out. The picked files are
 * kept in the shared static list, which each open overwrites. The remaining helpers click, tap,
 * read result pixels, log in and compare with a tolerance, and all of them need an activity that
 * holds a posterview.
 */
package com.seldano.postermaker.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.google.gson.Gson;
import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.LayerInfo;
import com.seldano.postermaker.bean.User;
import com.seldano.postermaker.poster.PosterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens an editor as a template list would, with a cover (transparent but for a white strip from
 * y 140) holding two 100px windows at (20,20) and (140,20), and answers its picker with two
 * photos whose red rises from 0 at the centre column to 255 at the sides (blue 200), then any
 * more as plain green ones.
 */
final class Editors {
    private Editors() {
    }

    /**
     * Picks two photos, so both are gradients and no green one is added.
     */
    static <T extends Activity> T open(Class<T> screen, boolean vip, int coverW, int coverH) throws Exception {
        return open(screen, vip, coverW, coverH, 2);
    }

    /**
     * A fresh ARGB_8888 bitmap is fully transparent, so only rows 140 to coverH-1 turn white; with
     * coverH of 140 or less the rectangle is empty and the whole cover stays transparent.
     */
    static <T extends Activity> T open(Class<T> screen, boolean vip, int coverW, int coverH, int picked) throws Exception {
        Bitmap cover = Bitmap.createBitmap(coverW, coverH, Bitmap.Config.ARGB_8888);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(cover).drawRect(0, 140, coverW, coverH, white);
        // The cover's file URI, as a string, becomes the editor's detailUrl.
        return open(screen, vip, png(cover).toString(), picked);
    }

    /** The picked photos of the last open. */
    static final List<File> photos = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen, boolean vip, String detailUrl, int picked) throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // red = round(255·|x+0.5−50|/50), the same in every row: column 0 gives
                // round(252.45) = 252, columns 49 and 50 give round(2.55) = 3, and column 99 gives
                // 252 again.
                photo.setPixel(x, y, Color.rgb(Math.round(255 * Math.abs(x + 0.5f - 50) / 50), 0, 200));
            }
        }
        // Two unrotated 100×100 windows, from (20,20) to (120,120) and from (140,20) to (240,120),
        // each given by four corners in clockwise order.
        ArrayList<LayerInfo> layers = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{degree:0,points:[{x:20,y:20},{x:120,y:20},{x:120,y:120},{x:20,y:120}]},"
                        + "{degree:0,points:[{x:140,y:20},{x:240,y:20},{x:240,y:120},{x:140,y:120}]}]",
                LayerInfo[].class)));
        // photonumber stays 2 whatever `picked` is, and the blur is 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("detailUrl", detailUrl).putExtra("photonumber", 2)
                .putExtra("vip", vip).putExtra("photo_blur", 0).putExtra("layerInfos", layers);
        // Granted before setup, because the next step expects the activity to have already started
        // its picker by the end of setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The list is static and shared across tests, so it is emptied here and holds only this
        // open's files.
        photos.clear();
        ClipData clip = ClipData.newRawUri(null, png(photo));
        // Item 0 and item 1 are gradient photos, and items 2 and later are green: picked=4 gives
        // gradient, gradient, green, green. Each png call writes a separate file. With picked of 1
        // or less, only the first item is added.
        for (int i = 1; i < picked; i++) {
            clip.addItem(new ClipData.Item(png(i < 2 ? photo : green())));
        }
        for (int i = 0; i < clip.getItemCount(); i++) {
            photos.add(new File(clip.getItemAt(i).getUri().getPath()));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        PosterView poster = activity.findViewById(R.id.posterview);
        // Runs at most 500 rounds. Each round sleeps 10 ms of real time and advances the main
        // looper clock by 20 ms. It stops once the activity is finishing, or once the poster's
        // layout width is positive and the model view has reached that width. When the bound runs
        // out, the activity is returned as it is.
        for (int i = 0; i < 500 && !activity.isFinishing() && (poster.getLayoutParams().width <= 0
                || poster.getModelView().getWidth() != poster.getLayoutParams().width); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    /** A plain green 100px photo. */
    static Bitmap green() {
        Bitmap green = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        return green;
    }

    /**
     * Each call writes a new temporary file, and for PNG the quality argument has no effect. The
     * stream is closed before the URI is returned.
     */
    static Uri png(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("editor", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Advances 20 ms after each click so that posted work runs before the next click.
     */
    static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void tap(Activity activity, float x, float y) {
        PosterView poster = activity.findViewById(R.id.posterview);
        // The down and up events use the same point, in the model view's own coordinates, with
        // time 0. The looper is not advanced afterwards.
        poster.getModelView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        poster.getModelView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int pixel(Activity activity, int x, int y) {
        // Coordinates refer to the poster's result bitmap, not to the screen.
        return ((PosterView) activity.findViewById(R.id.posterview)).getResult().getPixel(x, y);
    }

    static void login(String phone, String password) {
        // The listener ignores the outcome. Idling the main looper lets the reply arrive before
        // the method returns.
        User.loginByAccount(phone, password, new LogInListener<User>() {
            @Override
            public void done(User user, BmobException e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void near(int expected, int actual) {
        // Tolerates up to 8 either way: expected 100 passes for 92 to 108 and fails for 109.
        assertTrue("expected about " + expected + " but was " + actual, Math.abs(expected - actual) <= 8);
    }
}
