package com.seldano.postermaker.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The editors' filters as 4x5 colour matrices (rows R, G, B, A; columns R, G, B, A, offset), and
 * the call that runs a bitmap through one.
 */
public class ColorFilter {

    /** 黑白: black and white by luminance. */
    public static final float[] colormatrix_heibai = {
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0,
            0, 0, 0, 1, 0};
    /** 复古: retro, faded and warm with lifted blacks. */
    public static final float[] colormatrix_fugu = {
            0.60f, 0.30f, 0.10f, 0, 30,
            0.20f, 0.60f, 0.10f, 0, 20,
            0.20f, 0.20f, 0.40f, 0, 10,
            0, 0, 0, 1, 0};
    /** 哥特: gothic, dark, hard and nearly grey. */
    public static final float[] colormatrix_gete = {
            0.65f, 0.75f, 0.20f, 0, -70,
            0.45f, 0.90f, 0.25f, 0, -70,
            0.45f, 0.75f, 0.40f, 0, -60,
            0, 0, 0, 1, 0};
    /** 传统: traditional, a little warmer and softer. */
    public static final float[] colormatrix_chuan_tong = {
            1.00f, 0.10f, 0.00f, 0, 10,
            0.05f, 0.90f, 0.05f, 0, 5,
            0.00f, 0.10f, 0.80f, 0, 0,
            0, 0, 0, 1, 0};
    /** 淡雅: light and elegant, washed out and bright. */
    public static final float[] colormatrix_danya = {
            0.60f, 0.30f, 0.10f, 0, 50,
            0.15f, 0.75f, 0.10f, 0, 50,
            0.15f, 0.30f, 0.55f, 0, 50,
            0, 0, 0, 1, 0};
    /** 光晕: halo, everything brighter and glowing. */
    public static final float[] colormatrix_guangyun = {
            1.10f, 0, 0, 0, 40,
            0, 1.10f, 0, 0, 40,
            0, 0, 1.10f, 0, 30,
            0, 0, 0, 1, 0};
    /** 反色: inverted colours. */
    public static final float[] colormatrix_fanse = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};
    /** 褐片: sepia. */
    public static final float[] colormatrix_hepian = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};
    /** 怀旧: nostalgic, yellowed old print. */
    public static final float[] colormatrix_huajiu = {
            0.50f, 0.50f, 0.20f, 0, 25,
            0.40f, 0.50f, 0.15f, 0, 15,
            0.25f, 0.35f, 0.15f, 0, 0,
            0, 0, 0, 1, 0};
    /** 胶片: film, more contrast with a warm cast. */
    public static final float[] colormatrix_jiao_pian = {
            1.30f, 0, 0, 0, -25,
            0, 1.20f, 0, 0, -30,
            0, 0, 1.05f, 0, -30,
            0, 0, 0, 1, 0};
    /** 蓝调: blue tone. */
    public static final float[] colormatrix_landiao = {
            0.80f, 0, 0, 0, 0,
            0, 0.90f, 0.10f, 0, 10,
            0.10f, 0.20f, 1.10f, 0, 40,
            0, 0, 0, 1, 0};
    /** 浪漫: romantic, pink and soft. */
    public static final float[] colormatrix_langman = {
            1.00f, 0.10f, 0.05f, 0, 40,
            0.05f, 0.85f, 0.05f, 0, 10,
            0.05f, 0.10f, 0.90f, 0, 30,
            0, 0, 0, 1, 0};
    /** 锐色: vivid, stronger saturation. */
    public static final float[] colormatrix_ruise = {
            1.55f, -0.45f, -0.10f, 0, 0,
            -0.15f, 1.25f, -0.10f, 0, 0,
            -0.15f, -0.45f, 1.60f, 0, 0,
            0, 0, 0, 1, 0};
    /** 梦幻: dreamy, pale and violet. */
    public static final float[] colormatrix_menghuan = {
            0.70f, 0.20f, 0.10f, 0, 50,
            0.10f, 0.60f, 0.10f, 0, 40,
            0.10f, 0.20f, 0.70f, 0, 70,
            0, 0, 0, 1, 0};
    /** 清宁: fresh and calm, a cool green. */
    public static final float[] colormatrix_qingning = {
            0.90f, 0, 0, 0, 0,
            0, 1.10f, 0, 0, 20,
            0, 0.10f, 1.00f, 0, 15,
            0, 0, 0, 1, 0};
    /** 夜色: night, dark and blue. */
    public static final float[] colormatrix_yese = {
            0.45f, 0.10f, 0, 0, -10,
            0.05f, 0.50f, 0.05f, 0, -5,
            0.05f, 0.15f, 0.80f, 0, 20,
            0, 0, 0, 1, 0};

    /**
     * Draws bitmap through the matrix into a new bitmap of the same size; with recycle the source
     * is recycled afterwards.
     */
    public static Bitmap setColorMatrix(Bitmap bitmap, float[] matrix, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
