// Stand-in for Blurry (jp.wasabeef.blurry): the served 4.x lacks async(ImageComposerListener).
// Blurs with a plain box blur.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * with(context).radius(r).async(listener).from(bitmap).into(view): blurs the bitmap on a worker
 * thread and hands the result to the listener (or, without one, to the view) on the main thread.
 */
public final class Blurry {

    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius;
        private ImageComposer.ImageComposerListener listener;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer async(ImageComposer.ImageComposerListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageComposer from(Bitmap bitmap) {
            return new ImageComposer(this, bitmap);
        }
    }

    public static class ImageComposer {
        private final Composer composer;
        private final Bitmap bitmap;

        ImageComposer(Composer composer, Bitmap bitmap) {
            this.composer = composer;
            this.bitmap = bitmap;
        }

        public void into(final ImageView target) {
            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();
            // Pixels are read here, before the caller's bitmap can be recycled.
            final int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int[] transposed = new int[w * h];
                    boxBlurTranspose(pixels, transposed, w, h, composer.radius);
                    boxBlurTranspose(transposed, pixels, h, w, composer.radius);
                    Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                    final BitmapDrawable drawable =
                            new BitmapDrawable(composer.context.getResources(), blurred);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (composer.listener != null) {
                                composer.listener.onImageReady(drawable);
                            } else {
                                target.setImageDrawable(drawable);
                            }
                        }
                    });
                }
            }).start();
        }

        public interface ImageComposerListener {
            void onImageReady(BitmapDrawable drawable);
        }
    }

    /**
     * Averages each pixel of a w x h image with the r pixels either side in its row (edges
     * repeat) and writes the result transposed, so a second call blurs the columns.
     */
    static void boxBlurTranspose(int[] in, int[] out, int w, int h, int r) {
        r = Math.max(r, 0);
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
                int add = in[row + Math.min(x + r + 1, w - 1)];
                int sub = in[row + Math.max(x - r, 0)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }
}
