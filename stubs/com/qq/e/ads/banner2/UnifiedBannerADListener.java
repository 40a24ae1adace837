// Stand-in for the Tencent ads SDK's UnifiedBannerADListener (com.qq.e.ads.banner2), which no
// registry serves.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Events of a banner ad; the stand-in only ever sends onNoAD.
 */
public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
