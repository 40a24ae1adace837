// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which no registry serves. Analytics
// records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page-time analytics hooks; they record nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
