// Stand-in for the Tencent ads SDK's SplashAD (com.qq.e.ads.splash), which no registry serves.
// No ad ever fills.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad that never fills: fetching reports onNoAD on the main thread, so there is
 * nothing to show.
 */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(1, "no ad: this build serves no ads"));
            }
        });
    }

    /** Shows nothing, since no fetch ever fills. */
    public void showAd(ViewGroup container) {
    }
}
