/*
 * Builds one tall image from several picked photos, shows it, and saves it on request. onCreate
 * reads the photo paths from the intent, and stitch turns them into a single bitmap as wide as the
 * screen. That bitmap is kept in puzzleBitmap. The save branch of onClick writes puzzleBitmap to a
 * new file and hands that file's path to PosterAddTextActivity. Back just finishes the screen.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldano.postermaker.R;
import com.seldano.postermaker.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stitches the picked images top to bottom at the screen width. Save writes the result with
 * FileUtil and opens PosterAddTextActivity on it.
 */
public class PuzzleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in onCreate and read by the save click, so a save uses the image that was shown.
     */
    private Bitmap puzzleBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        ((TextView) findViewById(R.id.title)).setText(R.string.puzzle_title);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        // stitch loops over this list directly, so the caller is expected to put this extra.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(MainActivity.IMAGE_PATH);
        puzzleBitmap = stitch(paths, getResources().getDisplayMetrics().widthPixels);
        ((ImageView) findViewById(R.id.puzzle_image)).setImageBitmap(puzzleBitmap);
    }

    /**
     * Scales every image to the given width and draws them one under another.
     */
    private static Bitmap stitch(List<String> paths, int width) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int height = 0;
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call decodes no pixels and only fills in outWidth
            // and outHeight.
            BitmapFactory.decodeFile(path, options);
            // Decodes at the smallest power-of-two size still at least as wide as the result.
            int sample = 1;
            // Example: outWidth 4000 and width 1080. 4000/2 = 2000 is at least 1080, so sample
            // becomes 2. 4000/4 = 1000 is below 1080, so the loop stops and the image decodes 2000
            // wide. An unreadable file leaves outWidth at -1, and sample stays 1.
            while (options.outWidth / (sample * 2) >= width) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that fails to decode is skipped and adds no height.
            if (bitmap != null) {
                bitmaps.add(bitmap);
                // Scales the height to the target width, multiplying before dividing. Example: a
                // 2000x3000 bitmap at width 1080 gives 3000*1080/2000 = 1620.
                height += bitmap.getHeight() * width / bitmap.getWidth();
            }
        }
        // With no decodable image the height is 0, and createBitmap rejects a zero height. The
        // result is then a 1-pixel-high blank bitmap.
        Bitmap result = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            // Same formula as the first pass, so the rectangles stack to exactly the computed
            // height.
            int h = bitmap.getHeight() * width / bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + h), paint);
            top += h;
            // Each source is freed once drawn. The list is not used again after this loop.
            bitmap.recycle();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Only back and save have listeners, so every other click is a save.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        // Both a null file and a failed write end in the toast below.
        File file = FileUtil.createImageFile(this);
        if (file != null && FileUtil.saveBitmap(file.getAbsolutePath(), puzzleBitmap)) {
            Intent intent = new Intent(this, PosterAddTextActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
        } else {
            Toast.makeText(this, "出现了错误", Toast.LENGTH_SHORT).show();
        }
    }
}
