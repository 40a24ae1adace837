package com.seldano.postermaker.util;

import com.seldano.postermaker.R;

/**
 * Fixed lists for the text, sticker and date editor: the date template icons (one per DateOne to
 * DateTen, in order), the text sizes in sp and the text colours as colour resource ids.
 */
public class AppConstants {

    public static final Integer[] dateIcons = {
            R.drawable.date_icon_1, R.drawable.date_icon_2, R.drawable.date_icon_3,
            R.drawable.date_icon_4, R.drawable.date_icon_5, R.drawable.date_icon_6,
            R.drawable.date_icon_7, R.drawable.date_icon_8, R.drawable.date_icon_9,
            R.drawable.date_icon_10};

    public static final int[] textsizes = {12, 14, 16, 18, 20, 24, 28, 32, 36, 40};

    public static final Integer[] fontDialogColors = {
            R.color.black, R.color.wh, R.color.color_1, R.color.color_2, R.color.color_3,
            R.color.color_4, R.color.color_5, R.color.font_color_purple, R.color.font_color_grey};
}
