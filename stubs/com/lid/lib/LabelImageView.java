// Stand-in for LabelImageView (com.lid.lib), which no registry serves.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws a "VIP" label across its top-left corner while the label is visible.
 */
public class LabelImageView extends ImageView {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path corner = new Path();
    private boolean labelVisual;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(0xE5, 0x39, 0x35));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setFakeBoldText(true);
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelVisual) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) / 3f;
        corner.reset();
        corner.moveTo(0, 0);
        corner.lineTo(size, 0);
        corner.lineTo(0, size);
        corner.close();
        canvas.drawPath(corner, fill);
        // The text runs parallel to the triangle's long side, centred on its centroid.
        float c = size / 3f;
        text.setTextSize(size / 4f);
        canvas.save();
        canvas.rotate(-45, c, c);
        canvas.drawText("VIP", c, c + text.getTextSize() / 3f, text);
        canvas.restore();
    }
}
