package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editing surface: a RelativeLayout holding the source image, over which PhotoEditor adds
 * text, stickers and dates.
 */
public class PhotoEditorView extends RelativeLayout {

    private ImageView mImgSource;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImgSource = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mImgSource, params);
    }

    /**
     * The image the user edits. Its layout params are RelativeLayout.LayoutParams.
     */
    public ImageView getSource() {
        return mImgSource;
    }
}
