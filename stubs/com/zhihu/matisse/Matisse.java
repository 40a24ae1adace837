// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves in the
// fork this app calls. Picking is handed to the device's own picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * Entry point: from(activity) starts a selection, obtainPathResult reads the picked files back.
 */
public final class Matisse {
    private static final String TAG = "Matisse";
    /** Application context kept from the last from(), to read content URIs in obtainPathResult. */
    private static Context appContext;
    /** The last selection's limits: at most maxSelectable paths, and no fewer than required. */
    private static int maxSelectable = Integer.MAX_VALUE;
    private static int required;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * Limits of the selection being started. With setNumber(n), picking fewer than n photos (or
     * than maxSelectable, where that is smaller) counts as no pick.
     */
    static void limit(int maxSelectable, int number) {
        Matisse.maxSelectable = maxSelectable;
        required = Math.min(number, maxSelectable);
    }

    /**
     * File paths of the images in a picker result: file URIs by their path, content URIs by the
     * MediaStore DATA column when that file is readable, otherwise copied into the cache folder.
     * The first maxSelectable images count; fewer than the selection requires give none.
     */
    public static ArrayList<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < maxSelectable; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = uri == null ? null : toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.size() < required) {
            paths.clear();
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Providers that lack the DATA column may refuse the query: copy instead.
        }
        return copyToCache(resolver, uri);
    }

    private static String copyToCache(ContentResolver resolver, Uri uri) {
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File dir = new File(appContext.getCacheDir(), "matisse");
            dir.mkdirs();
            File out = File.createTempFile("picked", ext == null ? null : "." + ext, dir);
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
