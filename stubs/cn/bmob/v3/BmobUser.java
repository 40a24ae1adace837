// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3;

import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An account in the _User table. The logged-in user is held in memory for the process.
 */
public class BmobUser extends BmobObject {
    private static volatile JsonObject current;

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Adds this user to _User, refusing an empty username or password and a taken username. On
     * success the new user is logged in and handed to the listener.
     */
    public <T> void signUp(final SaveListener<T> listener) {
        T result = null;
        BmobException error = null;
        try {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                throw new BmobException(BmobTables.EMPTY_ACCOUNT, "Username or password is empty.");
            }
            JsonObject row = BmobTables.GSON.toJsonTree(this).getAsJsonObject();
            BmobTables.insert("_User", row, "username");
            stored(row);
            login(row);
            Class<?> cls = BmobTables.typeArgument(listener, SaveListener.class);
            result = cast(cls == null ? this : BmobTables.GSON.fromJson(current, cls));
        } catch (BmobException e) {
            error = e;
        }
        final T user = result;
        final BmobException e = error;
        BmobTables.post(() -> listener.done(user, e));
    }

    /** Logs in the _User record with this username and password. */
    public static <T> void loginByAccount(String account, String password, final LogInListener<T> listener) {
        T result = null;
        BmobException error = null;
        try {
            Class<?> cls = BmobTables.typeArgument(listener, LogInListener.class);
            JsonObject found = null;
            for (JsonObject row : BmobTables.rows("_User")) {
                if (matches(row.get("username"), account) && matches(row.get("password"), password)) {
                    found = row;
                    break;
                }
            }
            if (found == null) {
                throw new BmobException(BmobTables.NOT_FOUND, "Username or password incorrect.");
            }
            login(found);
            result = cast(BmobTables.GSON.fromJson(current, cls == null ? BmobUser.class : cls));
        } catch (BmobException e) {
            error = e;
        }
        final T user = result;
        final BmobException e = error;
        BmobTables.post(() -> listener.done(user, e));
    }

    /** The logged-in user read into cls, or null when nobody is logged in. */
    public static <T> T getCurrentUser(Class<T> cls) {
        JsonObject user = current;
        return user == null ? null : BmobTables.GSON.fromJson(user, cls);
    }

    public static void logOut() {
        current = null;
    }

    private static void login(JsonObject row) {
        JsonObject user = row.deepCopy();
        user.remove("password");
        current = user;
    }

    private static boolean matches(JsonElement field, String value) {
        return field != null && field.isJsonPrimitive() && field.getAsString().equals(value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object user) {
        return (T) user;
    }
}
