// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which no registry serves. Analytics
// records nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Analytics set-up; does nothing, as nothing is recorded.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
