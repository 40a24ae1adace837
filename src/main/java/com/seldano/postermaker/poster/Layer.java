package com.seldano.postermaker.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo of a template: its four-point window (in view pixels), the photo turned by degree and
 * scaled to cover the window, an optional filtered copy, and the user's zoom and turns.
 */
public class Layer {
    private Bitmap layer;
    private Bitmap filterLayer;
    private final List<PointF> points = new ArrayList<>();
    private final Path path = new Path();
    private float centerX, centerY;
    private float degree;
    private float scale = 1f;

    public Layer(Bitmap photo, int degree) {
        this.layer = photo;
        this.degree = degree;
    }

    /**
     * Adds a corner of the window, in order around it.
     */
    public Layer markPoint(float x, float y) {
        points.add(new PointF(x, y));
        return this;
    }

    /**
     * Closes the window from the marked points; the photo is centred on their mean.
     */
    public Layer build() {
        path.reset();
        centerX = 0;
        centerY = 0;
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
            centerX += p.x / points.size();
            centerY += p.y / points.size();
        }
        path.close();
        return this;
    }

    /**
     * The photo without any filter.
     */
    public Bitmap getLayer() {
        return layer;
    }

    public void setFilterLayer(Bitmap filterLayer) {
        this.filterLayer = filterLayer;
    }

    public void clearFilter() {
        filterLayer = null;
    }

    /**
     * Puts a new photo in the window; the old filter goes with the old photo.
     */
    public void setExchangeLayer(Bitmap photo) {
        layer = photo;
        filterLayer = null;
    }

    /**
     * Zoom relative to the fit that just covers the window (1 = that fit).
     */
    public void scaleLayer(float scale) {
        this.scale = scale;
    }

    /**
     * Turns the photo further by degrees.
     */
    public void setRotating(int degrees) {
        degree = (degree + degrees) % 360;
    }

    Path getPath() {
        return path;
    }

    /**
     * True when (x, y) lies inside the window (even-odd ray test).
     */
    boolean contains(float x, float y) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    void draw(Canvas canvas, Paint paint) {
        Bitmap bitmap = filterLayer != null ? filterLayer : layer;
        float s = coverScale(bitmap) * scale;
        canvas.save();
        canvas.clipPath(path);
        canvas.translate(centerX, centerY);
        canvas.rotate(degree);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }

    /**
     * Smallest scale at which the turned photo covers every corner of the window.
     */
    private float coverScale(Bitmap bitmap) {
        double rad = Math.toRadians(-degree);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        double fit = 0;
        for (PointF p : points) {
            double dx = p.x - centerX, dy = p.y - centerY;
            double u = dx * cos - dy * sin;
            double v = dx * sin + dy * cos;
            fit = Math.max(fit, Math.max(2 * Math.abs(u) / bitmap.getWidth(), 2 * Math.abs(v) / bitmap.getHeight()));
        }
        return (float) fit;
    }
}
