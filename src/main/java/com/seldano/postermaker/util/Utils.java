package com.seldano.postermaker.util;

import android.content.Context;

import cn.bmob.v3.BmobUser;

import com.seldano.postermaker.bean.User;

/**
 * Screen measures and the logged-in user's VIP flag.
 */
public class Utils {

    /**
     * Converts dp to pixels for the context's screen density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True only when a user is logged in and that user is VIP.
     */
    public static boolean isVip(Context context) {
        User user = BmobUser.getCurrentUser(User.class);
        return user != null && user.isVip();
    }
}
