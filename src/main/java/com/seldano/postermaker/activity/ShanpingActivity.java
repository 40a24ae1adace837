/*
 * Splash screen that shows a shimmering title and a fading logo, then moves on to MainActivity
 * after either a fixed delay or a splash ad. A backend query started in onCreate stores in
 * SharedPreferences, under "ads", whether ads are enabled. processPermission reads that flag to
 * choose between revealing the ad container and loading an ad, or waiting two seconds. When the
 * "privacy" key is not yet stored, a privacy dialog is shown and processPermission runs only after
 * it is confirmed. Each exit path sends the handler message, which hides the ad container, starts
 * MainActivity and finishes this activity.
 */
package com.seldano.postermaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.seldano.postermaker.App;
import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.Ads;
import com.seldano.postermaker.dialog.PrivacyDialog;
import com.seldano.postermaker.shmmView.Shimmer;
import com.seldano.postermaker.shmmView.ShimmerTextView;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.UMConfigure;

public class ShanpingActivity extends Activity {
    private static final String TAG = "ShanpingActivity";
    @BindView(R.id.allads)
    RelativeLayout allads;
    @BindView(R.id.shanping_image)
    ImageView shanpingLogo;
    private TextView loginName;

    private String apkUrl = "";

    SharedPreferencesUtil spUtil;

    /**
     * Any message, whatever its what value, triggers the move to MainActivity; the code only sends
     * 1. The delays are 2000 ms for the timed exit or a missing ad, and 500 ms after the ad is
     * dismissed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            allads.setVisibility(View.GONE);
            Intent intent = new Intent(ShanpingActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = new SharedPreferencesUtil(this);
        // The fullscreen flag and the no-title feature are set before setContentView, because
        // requestWindowFeature throws once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shanping);
        // ButterKnife.bind must come after setContentView so that allads and shanpingLogo exist
        // when the handler and processPermission use them.
        ButterKnife.bind(this);
        final ShimmerTextView shimmerTextView = findViewById(R.id.titanic_tv);

        shimmer = new Shimmer();
        shimmer.setRepeatCount(15)
                .setDuration(3000)
                .setStartDelay(200);
        shimmer.start(shimmerTextView);

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this,
                R.anim.gradually_display);
        shanpingLogo.startAnimation(alphaAnimation);

        BmobQuery<Ads> adsBmobQuery = new BmobQuery<Ads>();
        // The query runs asynchronously. The "ads" flag is set or cleared here, and the result
        // may arrive after processPermission has already checked it.
        adsBmobQuery.getObject("0ee08de546", new QueryListener<Ads>() {
            @Override
            public void done(Ads adsinfo, BmobException e) {
                // A failed query changes nothing, and neither does a null object, so the flag
                // stored on an earlier launch stays in effect.
                if (e == null) {
                    if (adsinfo == null) {
                        Log.d(TAG, "size is 0");
                        return;
                    }
                    Log.d(TAG, "adsinfo.isVisible():" + adsinfo.isVisible());
                    if (adsinfo.isVisible()) {
                        Log.d(TAG, "ads from network visible");
                        // The stored flag outlives this activity, so it also decides the choice on
                        // the next launch.
                        spUtil.put("ads", true);
                    } else {
                        spUtil.remove("ads");
                    }
                }
            }
        });

        if (!spUtil.contain("privacy")) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.showDialog();
            dialog.setConfirmClickListener(new PrivacyDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    // On first launch, the confirm callback is the only path shown here that
                    // reaches processPermission.
                    processPermission();
                }
            });
        } else {
            processPermission();
        }
    }

    /**
     * Initialises analytics, then either reveals allads and loads an ad, or schedules the handler
     * message after 2000 ms.
     */
    void processPermission() {
        initParams();
        if (spUtil.contain("ads")) {
            allads.setVisibility(View.VISIBLE);
            loadSplashAd();
        } else {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    Shimmer shimmer;

    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (spUtil.contain("ads")) {
            allads.setVisibility(View.VISIBLE);
            loadSplashAd();
        } else {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private SplashAD splashAD;

    private void loadSplashAd() {
        splashAD = new SplashAD(this, "YOUR_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissing the ad leads to MainActivity after a short 500 ms delay.
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onNoAD(AdError adError) {
                // An ad failure falls back to the same 2000 ms exit, so a missing ad still leads
                // to MainActivity.
                handler.sendEmptyMessageDelayed(1, 2000);
                Log.d(TAG, adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {
                // fetchAdOnly loads the ad without showing it; the ad is placed into allads only
                // here, once loading has finished.
                splashAD.showAd(allads);
            }
        });
        // The ad is fetched and, once loaded, shown in allads, which is made visible before this
        // method is called.
        splashAD.fetchAdOnly();
    }

    @Override
    protected void onDestroy() {
        // A splash left with Back opens no screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void initParams() {
        // preInit is called before init, both with the application context, and the pair runs on
        // each processPermission call.
        UMConfigure.preInit(App.getApplication(), "YOUR_UMENG_APP_KEY", null);
        UMConfigure.init(App.getApplication(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
