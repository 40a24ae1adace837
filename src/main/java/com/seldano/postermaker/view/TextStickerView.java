/*
 * Draws text with one TextPaint, one line per newline-separated part, each line one font height
 * below the last and left-aligned inside the padding. The setters for text, size and typeface call
 * requestLayout before invalidate so onMeasure recomputes the size; the colour setter only
 * redraws.
 */
package com.seldano.postermaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a piece of text, line by line, in one colour, size (pixels) and typeface. Its size is the
 * size of the text.
 */
public class TextStickerView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setType(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        // The -1 limit keeps trailing empty parts, so "ab\n" counts as two lines and an empty text
        // as one line of zero width.
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, paint.measureText(line));
        }
        int lines = text.split("\n", -1).length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the line count times descent minus ascent: with ascent -30 and descent 8, two
        // lines need 76 pixels plus vertical padding. resolveSize then keeps each size within the
        // parent's limit.
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(lines * (fm.descent - fm.ascent)) + getPaddingTop() + getPaddingBottom(),
                        heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Ascent is negative, so subtracting it puts the first baseline below the top padding by
        // the font's ascent, keeping the tops of the glyphs inside the view.
        float y = getPaddingTop() - fm.ascent;
        for (String line : text.split("\n", -1)) {
            canvas.drawText(line, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }
}
