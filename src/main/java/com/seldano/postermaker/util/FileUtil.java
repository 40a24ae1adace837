package com.seldano.postermaker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where finished pictures go: one folder on external storage, files named with "pintuxiu" and a
 * time stamp, written as JPEG.
 */
public class FileUtil {

    private static final String FOLDER = "PosterMaker";

    /**
     * The app's picture folder, without a trailing slash.
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FOLDER;
    }

    /**
     * Creates a new empty file in the picture folder, making the folder first. Null on failure.
     */
    public static File createImageFile(Context context) {
        File dir = new File(getStoragePath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "pintuxiu_" + stamp + ".jpg");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap to path as JPEG. True on success.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
