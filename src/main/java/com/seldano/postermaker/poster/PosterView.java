package com.seldano.postermaker.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The editors' canvas (id posterview): holds the {@link ModelView} that draws and selects the
 * layers, and gives the composed poster.
 */
public class PosterView extends FrameLayout {
    private final ModelView modelView;

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelView = new ModelView(context);
        addView(modelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setModel(Model model) {
        modelView.setModel(model);
    }

    public ModelView getModelView() {
        return modelView;
    }

    /**
     * Hides the outline shown for a selected layer.
     */
    public void dissMenu() {
        modelView.clearSelection();
    }

    /**
     * Drops the selection (the listener hears dismiss), so a capture shows none.
     */
    public void releaseFocus() {
        modelView.releaseFocus();
    }

    /**
     * The poster as drawn (layers under the cover) at the canvas size, without the outline.
     */
    public Bitmap getResult() {
        Bitmap result = Bitmap.createBitmap(modelView.getWidth(), modelView.getHeight(), Bitmap.Config.ARGB_8888);
        modelView.drawPoster(new Canvas(result));
        return result;
    }
}
