// Stand-in for the Tencent ads SDK's SplashADListener (com.qq.e.ads.splash), which no registry
// serves.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Events of a splash ad; the stand-in only ever sends onNoAD.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
