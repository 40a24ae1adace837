package com.seldano.postermaker.util;

import com.seldano.postermaker.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads font files into the app's own storage, one file per URL named after the URL's last
 * part, and tells a font's state from its file and the URL of the font in use.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The file a URL downloads to; it need not exist.
     */
    public File getFile(String url) {
        File dir = new File(App.getApplication().getFilesDir(), "font");
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * 0 when the font is not downloaded, 1 when it is, 2 when it is also the one in use (savedUrl).
     */
    public int getFileStatusType(String url, String savedUrl) {
        if (!getFile(url).exists()) {
            return 0;
        }
        return url.equals(savedUrl) ? 2 : 1;
    }

    /**
     * Downloads url on a background thread, which also calls the listener: onDownloading with the
     * kilobytes received so far, then onDownloadSuccess, or onDownloadFailed. A failed download
     * leaves no file behind.
     */
    public void download(final String url, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getFile(url);
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long total = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        total += len;
                        listener.onDownloading((int) (total / 1024));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess();
            }
        }).start();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
