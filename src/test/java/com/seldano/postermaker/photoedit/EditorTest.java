/*
 * Robolectric tests that drive PosterAddTextActivity, FontActivity and SaveSuccessActivity through
 * taps, key presses and touch events, then check views, toasts, saved files, the media store and
 * the intents that were started. Most tests open the editor on a fresh blue picture from
 * picture(). The helpers idle the main looper after each step, so posted work and dialog fragments
 * exist before they are read. Saves and downloads are awaited by polling with waitFor. The font
 * tests create or delete .ttf files in DownloadUtil's folder to put each font row into a chosen
 * state.
 */
package com.seldano.postermaker.photoedit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.FontActivity;
import com.seldano.postermaker.activity.MainActivity;
import com.seldano.postermaker.activity.PosterAddTextActivity;
import com.seldano.postermaker.activity.SaveSuccessActivity;
import com.seldano.postermaker.util.DownloadUtil;
import com.seldano.postermaker.util.FileUtil;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.seldano.postermaker.util.Utils;
import com.seldano.postermaker.view.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

/**
 * The text, sticker and font editor, its saves, the save-success screen and the back key, driven
 * as a user would; then the font states.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Runs the tasks queued on the main looper that are due now, so posted work such as fragment
     * transactions and callbacks takes effect before the next lookup or assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. The real sleep gives background threads time
        // to run, while idleFor advances the looper clock and runs the tasks that fall due.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked again after the loop, so a timeout fails the test here instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** A 400x200 blue picture where the detail editors save theirs. */
    static String picture() {
        File file = FileUtil.createImageFile(null);
        // The 2:1 ratio matters: the first test expects the editor's height to be half its width.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // The picture is solid blue, so textSpan can find text by a low blue channel and the save
        // test can check that a corner pixel stays blue.
        bitmap.eraseColor(Color.BLUE);
        FileUtil.saveBitmap(file.getAbsolutePath(), bitmap);
        return file.getAbsolutePath();
    }

    static PosterAddTextActivity open(String path) {
        // The activity reads the picture's path from the image_path extra.
        Intent intent = new Intent().putExtra("image_path", path);
        // setup() takes the activity from create through resume and makes it visible.
        PosterAddTextActivity activity = Robolectric.buildActivity(PosterAddTextActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static ViewGroup editor(PosterAddTextActivity activity) {
        return activity.findViewById(R.id.photoEditorView);
    }

    /** Taps add_text and returns the input dialog's view. */
    static View textDialog(PosterAddTextActivity activity) {
        activity.findViewById(R.id.add_text).performClick();
        idle();
        // The input dialog is a fragment tagged base_bottom_dialog, and its view exists only after
        // idle() has run the fragment transaction.
        return activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView();
    }

    /** Lays a list out so that its rows exist and returns one. */
    static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 600 by 600 pixels first. A position whose row does not fit has no holder, and
        // itemView would then throw.
        int spec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 600, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the title (save) and returns the path SaveSuccessActivity was opened with. */
    static String save(PosterAddTextActivity activity) throws InterruptedException {
        activity.findViewById(R.id.title).performClick();
        // peek leaves the intent queued for getNextStartedActivity below. Taking it clears it, so
        // a later save waits for its own intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveSuccessActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("image_path");
    }

    @Test
    public void opensTheImageAtScreenWidthLess20dpWithSaveAsTitle() {
        PosterAddTextActivity activity = open(picture());
        // The editor is the screen width less 20 dp, and its height follows the picture's 2:1
        // ratio. For example, a width of 700 gives a height of 350 (integer division).
        int width = Utils.getScreenWidth(activity) - Utils.dip2px(activity, 20);
        assertEquals(width, editor(activity).getWidth());
        assertEquals(width / 2, editor(activity).getHeight());
        assertEquals("保存", text(activity.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void addTextRefusesEmptyThenAddsAStyledDraggableSticker() {
        PosterAddTextActivity activity = open(picture());
        View dialog = textDialog(activity);
        // Confirming with empty input only shows a toast. The editor keeps its one child, the
        // background image.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor(activity).getChildCount());

        EditText input = dialog.findViewById(R.id.edit_text);
        input.setText("Hi");
        // Tapping row 2 of the dialog's list chooses the text colour that is checked below as
        // color_1.
        row(dialog.findViewById(R.id.recyclerView), 2).performClick();
        dialog.findViewById(R.id.dialog_font_size).performClick();
        // After the font-size tab, the same recyclerView lists sizes. Row 9's size gives 40 sp,
        // which the assertion turns into pixels through scaledDensity.
        row(dialog.findViewById(R.id.recyclerView), 9).findViewById(R.id.text_size).performClick();
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, input.getTextSize(), 0.01);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        idle();

        // Child 0 is the background picture. The sticker sits inside a frame at index 1, and
        // dragging moves the frame rather than the text view.
        ViewGroup frame = (ViewGroup) editor(activity).getChildAt(1);
        TextStickerView sticker = (TextStickerView) frame.getChildAt(0);
        assertEquals("Hi", sticker.getText());
        assertEquals(activity.getColor(R.color.color_1), sticker.getTextColor());
        // A drag from (10,10) to (40,30) must translate the frame by the same 30 and 20 pixels.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 30, 0));
        assertEquals(30f, frame.getTranslationX(), 0.01);
        assertEquals(20f, frame.getTranslationY(), 0.01);
    }

    @Test
    public void aFontDownloadsBecomesInUseAndAppliesToTheDialog() throws Exception {
        PosterAddTextActivity activity = open(picture());
        View dialog = textDialog(activity);
        dialog.findViewById(R.id.dialog_font).performClick();
        // The font button starts FontActivity. Robolectric does not launch it, so the intent is
        // taken from the shadow and the activity is built by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, intent).setup().get();
        idle();
        View row = row(fonts.findViewById(R.id.recyclerView), 0);
        assertEquals("下载", text(row, R.id.download));
        row.findViewById(R.id.download).performClick();
        // The download happens asynchronously, and FontActivity finishes once the font is set, so
        // its finishing is the signal to wait for.
        waitFor(fonts::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String url = (String) new SharedPreferencesUtil(fonts).getSharedPreference("url", "");
        // The chosen font is stored under the url key. Its value ends with the row's title, spaces
        // removed, plus .ttf.
        assertTrue(url.endsWith(text(row, R.id.title).replace(" ", "") + ".ttf"));

        // The result is handed back with the same intent, result code 0 and no data. The editor's
        // result handling then puts the chosen typeface on the dialog's EditText.
        shadowOf(activity).receiveResult(intent, 0, null);
        Typeface typeface = ((EditText) dialog.findViewById(R.id.edit_text)).getTypeface();
        assertTrue(typeface != null && !typeface.equals(Typeface.DEFAULT));
    }

    @Test
    public void aStickerTapAddsThatImage() throws Exception {
        PosterAddTextActivity activity = open(picture());
        activity.findViewById(R.id.add_sticker).performClick();
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The sticker strip offers two images.
        assertEquals(2, strip.getAdapter().getItemCount());
        row(strip, 0).performClick();
        // Polled rather than checked at once, because the sticker image is not added to the editor
        // synchronously.
        waitFor(() -> editor(activity).getChildCount() == 2);
    }

    /** The first and last column where the blue picture holds dark (text) pixels. */
    static float[] textSpan(Bitmap bitmap) {
        // Keeps each column that has any pixel with a blue channel under 128. The untouched
        // background is pure blue, so these columns hold text.
        int[] columns = IntStream.range(0, bitmap.getWidth()).filter(x -> IntStream.range(0, bitmap.getHeight())
                .anyMatch(y -> Color.blue(bitmap.getPixel(x, y)) < 128)).toArray();
        assertTrue(columns.length > 0);
        // Only the two ends are returned; text drawn across columns 150 to 250 gives {150, 250}.
        return new float[]{columns[0], columns[columns.length - 1]};
    }

    /** True when the media store holds one picture under the file's name. */
    static boolean inMediaStore(PosterAddTextActivity activity, String path) {
        // Matches by display name only, so the check holds when exactly one media row carries the
        // file's name.
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{new File(path).getName()}, null)) {
            return rows.getCount() == 1;
        }
    }

    /**
     * The first save writes over the opened file, each later one to a new file. A saved text
     * leaves the editor for its background, so it is neither dragged nor saved twice.
     */
    @Test
    public void savesWriteThePictureWithItsTextToTheMediaStoreAndShowIt() throws Exception {
        String path = picture();
        PosterAddTextActivity activity = open(path);
        View dialog = textDialog(activity);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("WWWWWWWW");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        idle();
        assertEquals(path, save(activity));
        assertTrue(inMediaStore(activity, path));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(editor(activity).getWidth(), saved.getWidth());
        // Pixel (2,2) lies outside the text, so it must still be background blue: high blue, low
        // red.
        assertTrue(Color.blue(saved.getPixel(2, 2)) > 200 && Color.red(saved.getPixel(2, 2)) < 50);
        float[] text = textSpan(saved);
        // After saving, the text frame is gone and only the background ImageView remains. Its
        // bitmap must now show the same text span, within 2 pixels.
        assertEquals(1, editor(activity).getChildCount());
        ImageView source = (ImageView) editor(activity).getChildAt(0);
        assertArrayEquals(text, textSpan(((BitmapDrawable) source.getDrawable()).getBitmap()), 2);

        // The touch starts at the text's centre and drags 150 pixels left. The text is now part of
        // the background, so nothing moves, and the next save keeps the same span.
        float x = (text[0] + text[1]) / 2;
        float y = saved.getHeight() / 2f;
        editor(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor(activity).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        editor(activity).dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 150, y, 0));
        String second = save(activity);
        String third = save(activity);
        // Each later save writes a new file, distinct from the opened one and from the others.
        assertNotEquals(path, second);
        assertNotEquals(second, third);
        assertArrayEquals(text, textSpan(BitmapFactory.decodeFile(second)), 2);
        assertTrue(inMediaStore(activity, second) && inMediaStore(activity, third));
    }

    @Test
    public void saveSuccessOpensGallerySharesGoesHomeAndBack() {
        String path = picture();
        Intent intent = new Intent().putExtra("image_path", path);
        SaveSuccessActivity screen = Robolectric.buildActivity(SaveSuccessActivity.class, intent).setup().get();
        screen.findViewById(R.id.go_to_photo).performClick();
        // "Go to photo" starts ACTION_PICK on the external images collection.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        idle();
        screen.findViewById(R.id.go_to_share).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared through the app's FileProvider authority, and the URI path ends
        // with the file's name.
        assertEquals("com.seldano.postermaker.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(path).getName()));
        // right_btn starts MainActivity and finishes this screen.
        screen.findViewById(R.id.right_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A second screen is built to test back, because the first is already finishing.
        SaveSuccessActivity other = Robolectric.buildActivity(SaveSuccessActivity.class, intent).setup().get();
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backShowsTheExitDialog() {
        PosterAddTextActivity activity = open(picture());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Gives the exit dialog 600 ms of looper time to show before its ok view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the font list: each font's row by title. */
    private static Map<String, View> fontRows() {
        // Built without an intent. Each call reads the font files and the chosen URL as they stand
        // at that moment.
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class).setup().get();
        idle();
        RecyclerView list = fonts.findViewById(R.id.recyclerView);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are keyed by title text. row() lays the list out again on each call, so every
            // font row must fit in 600 pixels.
            rows.put(text(row(list, i), R.id.title), row(list, i));
        }
        return rows;
    }

    /** In use: file there and URL chosen; downloaded: file there; download: no file. */
    @Test
    public void fontRowsShowDownloadedInUseAndNotDownloaded() throws Exception {
        // Fonts are looked up by file name in DownloadUtil's folder. An empty file is enough for a
        // row to count as downloaded.
        File serif = DownloadUtil.get().getFile("/DejaVuSerif.ttf");
        File mono = DownloadUtil.get().getFile("/DejaVuSansMono.ttf");
        serif.getParentFile().mkdirs();
        assertTrue(serif.createNewFile() && mono.createNewFile());
        Map<String, View> rows = fontRows();
        assertEquals("已下载", text(rows.get("DejaVu Serif"), R.id.download));
        assertEquals("已下载", text(rows.get("DejaVu Sans Mono"), R.id.download));
        // Tapping a downloaded font selects it, so the next list shows it in use while the other
        // font stays downloaded.
        rows.get("DejaVu Serif").findViewById(R.id.download).performClick();

        rows = fontRows();
        assertEquals("正在使用", text(rows.get("DejaVu Serif"), R.id.download));
        assertEquals("已下载", text(rows.get("DejaVu Sans Mono"), R.id.download));
        // Deleting the file turns the row back into a download button.
        assertTrue(mono.delete());
        assertEquals("下载", text(fontRows().get("DejaVu Sans Mono"), R.id.download));
    }
}
