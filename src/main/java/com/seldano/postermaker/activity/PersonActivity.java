/*
 * Shows the account and settings screen. Each time the activity resumes, updateUser reads the
 * cached current user and sets the name label and the VIP or normal label from it. One click
 * handler routes the buttons by view id: login, logout, rating the app through a market link, the
 * saved-images list, feedback, and HtmlActivity pages picked by the "from" extra. Logging out
 * refreshes the labels at once, without waiting for the next resume.
 */
package com.seldano.postermaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.postermaker.R;
import com.seldano.postermaker.bean.User;

public class PersonActivity extends AppCompatActivity {
    /**
     * These labels are bound in onCreate, and onResume always runs after it, so updateUser always
     * finds them set.
     */
    @BindView(R.id.login_or_register)
    TextView loginOrRegisterView;
    @BindView(R.id.pro_label)
    TextView proLableView;
    @BindView(R.id.title)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
    }

    public void initView() {
        updateUser();
        refreshAd();
    }

    private void refreshAd() {
    }

    private void initNoLogin() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means that coming back from LoginActivity after a successful
        // login shows the new name.
        updateUser();
    }

    void updateUser() {
        // A null current user means no one is logged in, and both labels fall back to their
        // logged-out text.
        User user = User.getCurrentUser(User.class);
        this.loginOrRegisterView.setText(user != null ? user.getUsername() : getString(R.string.login_or_register));
        // The VIP label needs a logged-in user whose isVip() is true; every other case shows
        // pro_normal.
        this.proLableView.setText(user != null && user.isVip() ? R.string.pro_vip : R.string.pro_normal);
    }

    @OnClick({R.id.back, R.id.login_or_register, R.id.my_comment, R.id.my_pintu, R.id.login_out, R.id.my_pri, R.id.my_user, R.id.my_advice, R.id.my_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.login_or_register:
                startActivity(new Intent(this, LoginActivity.class));
                return;
            case R.id.login_out:
                User currentUser = User.getCurrentUser(User.class);
                // Logging out is only tried when someone is logged in; otherwise the go_to_login
                // toast is shown.
                if (currentUser != null) {
                    User.logOut();
                    // The labels are refreshed right after logOut, so they switch to the
                    // logged-out text without leaving the screen.
                    updateUser();
                    Toast.makeText(this, R.string.unregister_success, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, R.string.go_to_login, Toast.LENGTH_SHORT).show();
                return;
            case R.id.my_advice:
                startActivity(new Intent(this, AdviceActivity.class));
                return;
            case R.id.my_comment:
                try {
                    // The market: link carries this app's package name; if no app handles it,
                    // startActivity throws and the catch below shows the not-yet-listed toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The rating page opens in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.my_pintu:
                startActivity(new Intent(this, MyPintuActivity.class));
                return;
            case R.id.my_pri:
                Intent privacyIntent = new Intent(this, HtmlActivity.class);
                // HtmlActivity receives from_pri here and from_user in the next case, under the
                // same "from" key that LoginActivity uses.
                privacyIntent.putExtra("from", "from_pri");
                startActivity(privacyIntent);
                return;
            case R.id.my_user:
                Intent userIntent = new Intent(this, HtmlActivity.class);
                userIntent.putExtra("from", "from_user");
                startActivity(userIntent);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
