/*
 * Checks that the puzzle screen stacks picked images at screen width, shows them and saves the
 * result. It also checks that the My pictures screen lists saved files and opens them through a
 * content URI. Fixture images are solid-colour PNGs written on the fly, so any sampled pixel shows
 * which source image it came from.
 */
package com.seldano.postermaker.account;

import static com.seldano.postermaker.account.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.*;
import com.seldano.postermaker.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Puzzle stitching and the My pictures list. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /**
     * Creates the folder if needed, fills a bitmap of the given size with one colour, writes it
     * losslessly as PNG and returns the absolute path.
     */
    private static String image(File dir, String name, int width, int height, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void puzzleStitchesPickedImagesAndSavesForEditing() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image(cache, "a.png", 100, 50, Color.RED));
        paths.add(image(cache, "b.png", 200, 200, Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                .putExtra("nine", false).putStringArrayListExtra(MainActivity.IMAGE_PATH, paths);
        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();

        // Each image is scaled to the screen width W: the 100x50 one becomes W by W/2 and the
        // 200x200 one W by W, so the stitched height is W/2 + W.
        int width = puzzle.getResources().getDisplayMetrics().widthPixels;
        ImageView view = puzzle.findViewById(R.id.puzzle_image);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width, shown.getWidth());
        assertEquals(width / 2 + width, shown.getHeight());
        // (W/2, W/4) is the middle of the red strip; y = W lies inside the blue one, which spans
        // W/2 to 3W/2.
        assertEquals(Color.RED, shown.getPixel(width / 2, width / 4));
        assertEquals(Color.BLUE, shown.getPixel(width / 2, width));

        // Saving hands the stitched file to the text editor through the image_path extra; the file
        // is under the storage path, has pintuxiu in its name and decodes to the height shown.
        click(puzzle, R.id.save);
        Intent edit = shadowOf(puzzle).getNextStartedActivity();
        assertEquals(PosterAddTextActivity.class.getName(), edit.getComponent().getClassName());
        String saved = edit.getStringExtra("image_path");
        assertTrue(saved.startsWith(FileUtil.getStoragePath()) && saved.contains("pintuxiu"));
        assertEquals(shown.getHeight(), BitmapFactory.decodeFile(saved).getHeight());
    }

    @Test
    public void myPicturesListsSavedImagesAndOpensThem() throws Exception {
        PersonActivity person = person().get();
        click(person, R.id.my_pintu);
        MyPintuActivity empty = next(person, MyPintuActivity.class);
        // With no saved pictures, the screen toasts and still shows the storage folder.
        assertEquals("还没有拼接图片哦", toast());
        assertEquals("存放目录：" + FileUtil.getStoragePath(), text(empty, R.id.path));

        File dir = new File(FileUtil.getStoragePath());
        String saved = image(dir, "pintuxiu_1.jpg", 40, 40, Color.GREEN);
        // other.jpg lacks pintuxiu in its name, so the list below holds only one row.
        image(dir, "other.jpg", 40, 40, Color.GREEN);
        // A fresh screen is built after the files exist, and idled so its list has loaded before
        // the adapter is read.
        MyPintuActivity list = Robolectric.buildActivity(MyPintuActivity.class).setup().get();
        idle();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(1, recycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        assertEquals("存放路径：" + saved, ((TextView) row.itemView.findViewById(R.id.template_sub_title)).getText().toString());

        // Tapping the row views the file as an image through the app's file provider URI, with
        // read permission granted to the viewer.
        row.itemView.performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.seldano.postermaker.fileprovider/external/PosterMaker/pintuxiu_1.jpg", view.getDataString());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
