/*
 * Settings screen built on BaseActivity, which reads the layout, title and flag overrides below.
 * updateUser fills the bound labels with the current account's name and membership status. It runs
 * from initView and again from every onResume, so a login change made on another screen shows up
 * on return. One onClick, bound to ten view ids, dispatches by id to feedback, the app-store
 * listing and the two HTML pages.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.User;

import java.io.IOException;
import java.io.InputStream;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.my_mengzhao)
    RelativeLayout myMengzhao;
    @BindView(R.id.my_advice)
    RelativeLayout myAdvice;
    @BindView(R.id.my_comment)
    RelativeLayout myComment;
    @BindView(R.id.my_guide)
    RelativeLayout my_guide;
    @BindView(R.id.ads)
    FrameLayout mExpressContainer;
    @BindView(R.id.pro_label)
    TextView proLableView;
    @BindView(R.id.login_or_register)
    TextView loginStatusView;

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.setting);
    }

    @Override
    public void initView() {
        updateUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUser();
        Log.d("SettingFragment", "onResume");
    }

    /**
     * With no logged-in user, the login label shows the login_or_register string and the
     * membership label shows pro_normal. A user who is logged in but not VIP also gets pro_normal.
     */
    void updateUser() {
        User user = User.getCurrentUser(User.class);
        loginStatusView.setText(user != null ? user.getUsername() : getString(R.string.login_or_register));
        proLableView.setText(user != null && user.isVip() ? R.string.pro_vip : R.string.pro_normal);
    }

    /**
     * Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode the
     * stream.
     */
    private Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    /**
     * Ten ids route here but only some cases below act. my_mengzhao breaks at once, and
     * unregister, pro_label, login_or_register and share_app have no case, so for them only
     * super.onClick runs.
     */
    @OnClick({R.id.my_mengzhao, R.id.my_advice, R.id.my_comment, R.id.my_guide, R.id.pro_label, R.id.login_or_register, R.id.unregister, R.id.my_user, R.id.my_private, R.id.share_app})
    @Override
    public void onClick(View v) {
        // The base class handles every click first; the switch below only adds this screen's
        // actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_mengzhao:
                break;
            case R.id.my_advice:
                startActivity(new Intent(SettingActivity.this, AdviceActivity.class));
                break;
            case R.id.my_comment:
                try {
                    // Opens the store listing for this app's own package through a market: URI. If
                    // no installed app can handle it, startActivity throws, and the catch below
                    // shows a top notice instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                   final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    topToast("提示", "软件可能还没在相应应用商店上线，上线后再好评吧");
                }
                break;
            case R.id.my_guide:
                // my_guide only shows a fixed toast and starts nothing.
                Toast.makeText(context, "已经是最新版本哦~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.my_private:
                Intent intent_private = new Intent(context, HtmlActivity.class);
                // The two HTML entries differ only in the "from" extra: from_pri here and
                // from_user below.
                intent_private.putExtra("from", "from_pri");
                startActivity(intent_private);
                break;
            case R.id.my_user:
                Intent intent_user = new Intent(context, HtmlActivity.class);
                intent_user.putExtra("from", "from_user");
                startActivity(intent_user);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initNoLogin() {

    }
}
