/*
 * Picks a title and an HTML file from the "from" extra. It then builds a WebView in code, adds it
 * to the about_webview container and loads the file from the app's assets. ButterKnife.bind must
 * run before the title is set, because titleTv is null until it does.
 */
package com.seldano.postermaker.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.postermaker.R;

/**
 * Shows one of the shipped asset pages (privacy policy, user agreement or password help), chosen
 * by the "from" extra, in a WebView placed in about_webview.
 */
public class HtmlActivity extends AppCompatActivity {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.about_webview)
    RelativeLayout aboutWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        String from = getIntent().getStringExtra("from");
        String page;
        if ("from_user".equals(from)) {
            titleTv.setText(R.string.user_agreement);
            page = "user_agreement.html";
        } else if ("from_forget_password".equals(from)) {
            titleTv.setText(R.string.forget_password);
            page = "forget_password.html";
        } else {
            titleTv.setText(R.string.privacy_policy);
            page = "privacy_policy.html";
        }
        WebView webView = new WebView(this);
        // MATCH_PARENT in both directions makes the WebView fill the container.
        aboutWebview.addView(webView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl("file:///android_asset/" + page);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
