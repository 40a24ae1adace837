package com.seldano.postermaker.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.seldano.postermaker.R;
import com.seldano.postermaker.util.SharedPreferencesUtil;

/**
 * Privacy consent shown on first launch. Agreeing stores the "privacy" key and confirms;
 * declining finishes the activity. It cannot be dismissed any other way.
 */
public class PrivacyDialog {
    private Activity context;
    private OnConfirmClickListener confirmClickListener;

    public PrivacyDialog(Activity context) {
        this.context = context;
    }

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_privacy))
                .setCancelable(false).setGravity(Gravity.CENTER).setExpanded(false).create();
        dialog.show();
        dialog.findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharedPreferencesUtil(context).put("privacy", true);
                dialog.dismiss();
                // Read on the tap: the caller sets the listener after showDialog.
                confirmClickListener.confirm();
            }
        });
        dialog.findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.finish();
            }
        });
    }

    public interface OnConfirmClickListener {
        void confirm();
    }
}
