package com.seldano.postermaker;

import android.os.Looper;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;
import cn.bmob.v3.BmobTables;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.postermaker.bean.User;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric creates it for each test. Static state outlives a test in Robolectric's
 * shared sandbox, so each test starts from a fresh one: nobody logged in, ButterKnife's click
 * debounce open (its re-enabling post dies with the looper), no FileProvider roots cached
 * from the last test's storage folders, and the backend's tables as shipped (a test's writes
 * are gone).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        BmobUser.logOut();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field tables = BmobTables.class.getDeclaredField("TABLES");
            tables.setAccessible(true);
            ((Map<?, ?>) tables.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Signs up a VIP user of the test's own (no shipped user is VIP) and logs it in. */
    public static void loginVip(String username) {
        User user = new User();
        user.setUsername(username);
        user.setPassword("vip");
        user.setVip(true);
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
