/*
 * Shows a phone-and-password login form and routes its four buttons by view id. Login checks that
 * both fields are non-empty and then calls User.loginByAccount, whose callback arrives later. On
 * success it closes this screen and shows a toast; on failure it only shows a toast. The other
 * buttons close the screen, open HtmlActivity with a "from" extra, or replace this screen with
 * RegisterActivity.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.User;

public class LoginActivity extends AppCompatActivity {
    /**
     * Both EditText fields stay null until ButterKnife.bind runs in onCreate, so onClick must not
     * be reached before then.
     */
    @BindView(R.id.input_password)
    EditText inputPasswordView;
    @BindView(R.id.input_phone)
    EditText inputPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four buttons and chooses the action from the id of the clicked view.
     */
    @OnClick({R.id.back, R.id.login, R.id.register, R.id.forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.forget_password:
                Intent intent = new Intent(this, HtmlActivity.class);
                // HtmlActivity receives the string from_forget_password under the key "from"; the
                // same key is also used by PersonActivity.
                intent.putExtra("from", "from_forget_password");
                startActivity(intent);
                return;
            case R.id.login:
                String phone = this.inputPhoneView.getText().toString();
                String password = this.inputPasswordView.getText().toString();
                // Either field being empty stops the request: a phone of "123" with an empty
                // password shows empty_password and sends nothing.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, R.string.empty_password, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The request runs asynchronously; the callback treats a null exception as
                    // success and ignores the returned user.
                    User.loginByAccount(phone, password, new LogInListener<User>() {
                        @Override
                        public void done(User bmobUser, BmobException e) {
                            if (e == null) {
                                LoginActivity.this.finish();
                                Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(LoginActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // This returns right away; the result comes only through the callback above.
                    return;
                }
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Finishing here means that backing out of registration does not return to this
                // login screen.
                finish();
                return;
            default:
                return;
        }
    }
}
