package com.seldano.postermaker.poster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws a {@link Model}: the photo layers, then the cover over them at the view's size. A tap
 * inside a layer's window selects and outlines it; a tap on it again or outside every window
 * drops the selection.
 */
public class ModelView extends View {
    private Model model;
    private Layer selected;
    private OnLayerSelectListener onLayerSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ModelView(Context context) {
        this(context, null);
    }

    public ModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.YELLOW);
        outline.setStrokeWidth(Utils.dip2px(context, 2));
    }

    void setModel(Model model) {
        this.model = model;
        selected = null;
        invalidate();
    }

    public void setOnLayerSelectListener(OnLayerSelectListener onLayerSelectListener) {
        this.onLayerSelectListener = onLayerSelectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPoster(canvas);
        if (selected != null) {
            canvas.drawPath(selected.getPath(), outline);
        }
    }

    /**
     * Layers and cover only, without the selection outline.
     */
    void drawPoster(Canvas canvas) {
        if (model == null) {
            return;
        }
        for (Layer layer : model.getLayers()) {
            layer.draw(canvas, paint);
        }
        if (model.getCover() != null) {
            canvas.drawBitmap(model.getCover(), null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layer hit = null;
            List<Layer> layers = model.getLayers();
            for (int i = layers.size() - 1; i >= 0 && hit == null; i--) {
                if (layers.get(i).contains(event.getX(), event.getY())) {
                    hit = layers.get(i);
                }
            }
            Layer old = selected;
            selected = hit == old ? null : hit;
            invalidate();
            if (onLayerSelectListener != null) {
                if (selected != null) {
                    onLayerSelectListener.onSelected(selected);
                }
                if (old != null) {
                    onLayerSelectListener.dismiss(old);
                }
            }
        }
        return true;
    }

    /**
     * Hides the outline without telling the listener.
     */
    void clearSelection() {
        selected = null;
        invalidate();
    }

    /**
     * Drops the selection and tells the listener, as a tap outside would.
     */
    void releaseFocus() {
        Layer old = selected;
        clearSelection();
        if (old != null && onLayerSelectListener != null) {
            onLayerSelectListener.dismiss(old);
        }
    }
}
