/*
 * Shows a centred exit-confirmation dialog: OK dismisses it and finishes the hosting activity,
 * while cancel only dismisses. For users who are not VIP, and only when preferences contain an
 * "ads" entry, it places a banner in the dialog's ads container and acts as that banner's
 * listener. On a no-ad or close event it empties the container and destroys the banner. adsAll and
 * bv are the state shared between showDialog, getBanner and these callbacks.
 */
package com.seldano.postermaker.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldano.postermaker.R;
import com.seldano.postermaker.util.SharedPreferencesUtil;
import com.seldano.postermaker.util.Utils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class BackDialog implements UnifiedBannerADListener {
    private Activity context;
    /**
     * The current banner. It is null before the first load and is reset to null after a no-ad or
     * close event.
     */
    UnifiedBannerView bv;
    String TAG = "BackDialog";

    public BackDialog(Activity context) {
        this.context = context;
    }

    /**
     * Set in showDialog. The banner callbacks clear it, and they can only fire after showDialog
     * has started a load.
     */
    RelativeLayout adsAll;
    private String text;

    /**
     * Must be called before showDialog, which reads text once while the views are being set up.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_back)).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

            }
        }).setGravity(Gravity.CENTER).setExpanded(false).create();
        dialog.show();
        adsAll = (RelativeLayout) dialog.findViewById(R.id.ads);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        // With null or empty text, the message from the dialog_back layout stays as it is.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing the activity after dismissing the dialog is what turns OK into leaving
                // the screen.
                context.finish();
            }
        });

        // VIP users never see a banner, and no banner listener is registered for them.
        if (!Utils.isVip(context)) {
            initAds(adsAll);
        }

    }


    public static final int MSG_BACK = 7;

    private void initAds(RelativeLayout adsAll) {
        SharedPreferencesUtil utils = new SharedPreferencesUtil(context);
        // No banner is created unless an "ads" entry is present in preferences.
        if (!utils.contain("ads")) {
            return;
        }
        getBanner().loadAD();
    }


    /**
     * If a banner already exists, it is removed from the container and destroyed before a new one
     * is added, so the container holds at most one.
     */
    private UnifiedBannerView getBanner() {
        if (this.bv != null) {
            adsAll.removeView(this.bv);
            this.bv.destroy();
        }
        this.bv = new UnifiedBannerView(context, "YOUR_BANNER_POS_ID", this);
        adsAll.addView(this.bv, getUnifiedBannerLayoutParams());

        return this.bv;
    }


    private RelativeLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point outPoint = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(outPoint);
        // The banner spans the full display width, and its height is that width divided by 6.4.
        // For example, a 1080 px wide display gives Math.round(168.75) = 169 px.
        return new RelativeLayout.LayoutParams(outPoint.x, Math.round(outPoint.x / 6.4F));
    }


    @Override
    public void onNoAD(AdError adError) {
        // This logs under the "MainActivity" tag, not TAG.
        Log.d("MainActivity", String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        // The container is emptied and bv is nulled, so a later getBanner does not try to remove
        // or destroy the old banner a second time.
        adsAll.removeAllViews();
        if (this.bv != null) {
            this.bv.destroy();
            this.bv = null;
        }
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
        // The banner is torn down the same way as in onNoAD once the user closes it.
        adsAll.removeAllViews();
        if (this.bv != null) {
            this.bv.destroy();
            this.bv = null;
        }
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");

    }
}
