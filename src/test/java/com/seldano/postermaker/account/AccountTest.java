/*
 * Drives the account screens through Robolectric and checks the toasts, labels and screen changes
 * that each action gives, plus two direct backend calls. PicturesTest and ScreensTest import these
 * static helpers, so changing one changes those tests too. Every click is followed by a
 * main-looper idle, so backend listener callbacks have already run when a test reads a toast or
 * the current user. The tests rely on an account 13800000000 with password 123456 that can log in.
 * They also expect 13900000000 to be refused both a login with 123456 and a registration.
 */
package com.seldano.postermaker.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.postermaker.R;
import com.seldano.postermaker.TestApp;
import com.seldano.postermaker.activity.*;
import com.seldano.postermaker.bean.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account screen, login, registration and log out, and the backend rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs after each test, so a login made in one test does not leave the next test starting
     * logged in.
     */
    @After
    public void logOut() {
        User.logOut();
    }

    static void idle() {
        // Runs every task already queued on the main looper; backend listeners post their done
        // callbacks there, so their results are only visible after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then idles so callbacks and ButterKnife's debounce reset run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen in order; the intent is then handed to the new activity so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static ActivityController<PersonActivity> person() {
        // The account screen is reached the way a user reaches it, from the main screen's settings
        // button; the controller is returned so tests can pause and resume it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_setting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PersonActivity.class, intent).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void login(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        // RegisterActivity's submit button has the id register, so any screen other than
        // LoginActivity is submitted through it.
        click(login, login instanceof LoginActivity ? R.id.login : R.id.register);
    }

    @Test
    public void accountScreenShowsPromptOrUserAndProLabel() {
        ActivityController<PersonActivity> controller = person();
        PersonActivity person = controller.get();
        assertEquals(person.getString(R.string.login_or_register), text(person, R.id.login_or_register));
        assertEquals(person.getString(R.string.pro_normal), text(person, R.id.pro_label));

        TestApp.loginVip("vip-account");
        // The labels are read again only after this pause and resume cycle, which is where the
        // screen picks up the new login.
        controller.pause().resume();
        assertEquals("vip-account", text(person, R.id.login_or_register));
        assertEquals(person.getString(R.string.pro_vip), text(person, R.id.pro_label));
    }

    @Test
    public void loginRefusesEmptyAndWrongThenLogsIn() {
        ActivityController<PersonActivity> controller = person();
        PersonActivity person = controller.get();
        click(person, R.id.login_or_register);
        LoginActivity login = next(person, LoginActivity.class);

        // Submitting with both fields empty is refused with the empty-password toast.
        click(login, R.id.login);
        assertEquals(login.getString(R.string.empty_password), toast());
        login(login, "13800000000", "wrong");
        assertEquals(login.getString(R.string.login_fail), toast());
        // A failed login keeps the screen open; only the successful one below finishes it.
        assertFalse(login.isFinishing());
        login(login, "13800000000", "123456");
        assertEquals(login.getString(R.string.login_success), toast());
        assertTrue(login.isFinishing());

        controller.pause().resume();
        assertEquals("13800000000", text(person, R.id.login_or_register));
    }

    @Test
    public void registrationRefusesEmptyAndTakenPhoneThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register button on the login screen closes that screen as well as opening
        // registration.
        click(login, R.id.register);
        assertTrue(login.isFinishing());
        RegisterActivity register = next(login, RegisterActivity.class);

        click(register, R.id.register);
        assertEquals(register.getString(R.string.empty_password), toast());
        // 13800000000 already has an account; the failure toast only has to start with
        // register_fail, so extra text may follow it.
        login(register, "13800000000", "secret");
        assertTrue(toast().startsWith(register.getString(R.string.register_fail)));
        assertFalse(register.isFinishing());

        login(register, "13700000001", "secret");
        assertEquals(register.getString(R.string.register_success), toast());
        assertTrue(register.isFinishing());
        assertEquals("13700000001", User.getCurrentUser(User.class).getUsername());
    }

    @Test
    public void logOutLogsOutOrAsksToLogIn() {
        PersonActivity person = person().get();
        click(person, R.id.login_out);
        assertEquals(person.getString(R.string.go_to_login), toast());

        click(person, R.id.login_or_register);
        login(next(person, LoginActivity.class), "13800000000", "123456");
        click(person, R.id.login_out);
        assertEquals(person.getString(R.string.unregister_success), toast());
        assertNull(User.getCurrentUser(User.class));
        assertEquals(person.getString(R.string.login_or_register), text(person, R.id.login_or_register));
    }

    @Test
    public void backendRefusesWrongPasswordAndTakenPhone() {
        // The two slots let the anonymous listeners hand back their errors; both requests are
        // queued before the single idle that delivers them.
        final BmobException[] errors = new BmobException[2];
        User.loginByAccount("13900000000", "123456", new LogInListener<User>() {
            @Override public void done(User user, BmobException e) { errors[0] = e; }
        });
        User user = new User();
        user.setUsername("13900000000");
        user.setPassword("654321");
        user.signUp(new SaveListener<User>() {
            @Override public void done(User result, BmobException e) { errors[1] = e; }
        });
        idle();
        // Login fails with code 101 and sign-up with 202, and neither leaves a user logged in.
        assertEquals(101, errors[0].getErrorCode());
        assertEquals(202, errors[1].getErrorCode());
        assertNull(User.getCurrentUser(User.class));
    }
}
