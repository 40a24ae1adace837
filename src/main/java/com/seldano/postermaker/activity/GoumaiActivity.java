package com.seldano.postermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.User;

import pay.PayClient;

/**
 * Buying VIP: shows the offer and a buy button. Buying needs a logged-in user and goes to the
 * payment service; VIP itself is granted by the backend once a payment is made, never here.
 */
public class GoumaiActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView payResultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goumai);
        ((TextView) findViewById(R.id.title)).setText(R.string.buy_vip);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.buy).setOnClickListener(this);
        payResultView = findViewById(R.id.pay_result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        User user = User.getCurrentUser(User.class);
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        PayClient.pay(this, getString(R.string.goumai_offer), new PayClient.PayListener() {
            @Override
            public void onResult(boolean paid, String message) {
                payResultView.setText(paid ? R.string.pay_success : R.string.pay_failed);
            }
        });
    }
}
