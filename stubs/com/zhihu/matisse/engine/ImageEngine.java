// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), which no registry serves in
// the fork this app calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picked image into a view, resized to resizeX by resizeY pixels.
 */
public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
