/*
 * Collects typed feedback and saves it to the Bmob backend as an Advice object. The back and
 * submit buttons share one onClick, which either closes the screen or checks and submits the text.
 * The screen closes only after the save reports success; on failure it stays open with the text
 * kept, so the user can try again.
 */
package com.seldano.postermaker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.Advice;

/**
 * Feedback screen. The typed text is saved to the backend as an Advice, then the screen closes.
 */
public class AdviceActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ((TextView) findViewById(R.id.title)).setText(R.string.advice_title);
        contentView = findViewById(R.id.advice_content);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than back is taken as submit, because only these two views have this
        // listener.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String content = contentView.getText().toString();
        // TextUtils.isEmpty catches only an empty field, so text made only of spaces passes and is
        // saved.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.advice_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Advice advice = new Advice();
        advice.setContent(content);
        // save runs asynchronously, and its result arrives in done, where a null exception means
        // success and objectId holds the new record's id.
        advice.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    Toast.makeText(AdviceActivity.this, R.string.advice_thanks, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AdviceActivity.this, R.string.advice_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
