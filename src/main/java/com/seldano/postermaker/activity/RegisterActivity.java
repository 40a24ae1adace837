/*
 * Creates an account from a phone number and a password. The two fields are found in onCreate and
 * read when register is clicked. Empty input is rejected locally. Otherwise a User is built with
 * the phone as its username, and signUp runs asynchronously. Its callback either shows a success
 * toast and finishes, or shows the failure message.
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
import com.seldano.postermaker.bean.User;

/**
 * Phone and password registration. A successful sign-up leaves the new user logged in and closes
 * the screen.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Found once in onCreate; onClick reads their text on each register tap.
     */
    private EditText inputPhoneView;
    private EditText inputPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.title)).setText(R.string.register);
        inputPhoneView = findViewById(R.id.input_phone);
        inputPasswordView = findViewById(R.id.input_password);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and register have listeners, so any other id means register.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        String phone = inputPhoneView.getText().toString();
        String password = inputPasswordView.getText().toString();
        // TextUtils.isEmpty only checks for null or length 0, so whitespace-only input passes. The
        // same toast covers both an empty phone and an empty password.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.empty_password, Toast.LENGTH_SHORT).show();
            return;
        }
        User user = new User();
        user.setUsername(phone);
        user.setPassword(password);
        // The result arrives later in done, not on return from signUp.
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User result, BmobException e) {
                // A null exception means the sign-up succeeded.
                if (e == null) {
                    Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The register_fail text is followed directly by the backend's error message.
                    Toast.makeText(RegisterActivity.this, getString(R.string.register_fail) + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
