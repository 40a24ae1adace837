/*
 * Walks the document pages, feedback, store rating and settings rows, and checks where each row
 * leads. It reuses AccountTest's click, next, text and toast helpers. Each click has therefore
 * already run queued callbacks, and each next() consumes one started intent in order.
 */
package com.seldano.postermaker.account;

import static com.seldano.postermaker.account.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.activity.*;
import com.seldano.postermaker.bean.Advice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Documents, feedback, rating and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Opens the document the row leads to and checks its title, page and back button. */
    private static void checkDocument(Activity from, int row, int title, String page) throws Exception {
        // Asserts the title, that the WebView loaded the page from the app's assets folder, that
        // the asset really exists, and that back closes the page.
        click(from, row);
        HtmlActivity html = next(from, HtmlActivity.class);
        assertEquals(html.getString(title), text(html, R.id.title));
        // The WebView has no id of its own; it is taken as the first child of the about_webview
        // container.
        WebView web = (WebView) ((ViewGroup) html.findViewById(R.id.about_webview)).getChildAt(0);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        // open throws if the page is not packed in assets, which fails the test even when the URL
        // matched.
        html.getAssets().open(page).close();
        click(html, R.id.back);
        assertTrue(html.isFinishing());
    }

    @Test
    public void documentPagesOpenFromTheirRows() throws Exception {
        PersonActivity person = person().get();
        checkDocument(person, R.id.my_pri, R.string.privacy_policy, "privacy_policy.html");
        checkDocument(person, R.id.my_user, R.string.user_agreement, "user_agreement.html");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password page is reached from the login screen, not from the account
        // screen.
        checkDocument(login, R.id.forget_password, R.string.forget_password, "forget_password.html");
    }

    @Test
    public void feedbackIsSavedOrRefusedWhenEmpty() {
        PersonActivity person = person().get();
        click(person, R.id.my_advice);
        AdviceActivity advice = next(person, AdviceActivity.class);
        click(advice, R.id.submit);
        assertEquals(advice.getString(R.string.advice_empty), toast());

        ((EditText) advice.findViewById(R.id.advice_content)).setText("more templates please");
        // A non-empty entry is thanked and the screen closes; the query then confirms exactly one
        // stored Advice with that content.
        click(advice, R.id.submit);
        assertEquals(advice.getString(R.string.advice_thanks), toast());
        assertTrue(advice.isFinishing());
        // Starting at -1 means a callback that never ran fails the count check instead of passing
        // as zero.
        final int[] found = {-1};
        BmobQuery<Advice> query = new BmobQuery<>();
        query.addWhereEqualTo("content", "more templates please");
        query.findObjects(new FindListener<Advice>() {
            @Override public void done(List<Advice> list, BmobException e) { found[0] = list.size(); }
        });
        idle();
        assertEquals(1, found[0]);
    }

    @Test
    public void ratingOpensStoreOrToastsWithoutOne() {
        PersonActivity person = person().get();
        click(person, R.id.my_comment);
        Intent store = shadowOf(person).getNextStartedActivity();
        // Without activity checking, the store intent is simply recorded as started.
        assertEquals("market://details?id=com.seldano.postermaker", store.getDataString());

        // With activity checking on, starting an intent that nothing resolves throws, which makes
        // the screen fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(person, R.id.my_comment);
        assertEquals("软件可能还没在相应应用商店上线，上线后再好评吧", toast());
    }

    @Test
    public void settingsRowsDoWhatTheySay() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(setting.getString(R.string.setting), text(setting, R.id.title));
        assertEquals(setting.getString(R.string.login_or_register), text(setting, R.id.login_or_register));
        click(setting, R.id.my_advice);
        // This consumes the feedback intent, so the document checks below see their own intents.
        next(setting, AdviceActivity.class);
        click(setting, R.id.my_guide);
        assertEquals("已经是最新版本哦~", toast());
        checkDocument(setting, R.id.my_private, R.string.privacy_policy, "privacy_policy.html");
        checkDocument(setting, R.id.my_user, R.string.user_agreement, "user_agreement.html");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(setting, R.id.my_comment);
        // The settings screen's toast differs from the account screen's by a leading prefix.
        assertEquals("提示：软件可能还没在相应应用商店上线，上线后再好评吧", toast());
        click(setting, R.id.back);
        assertTrue(setting.isFinishing());
    }
}
