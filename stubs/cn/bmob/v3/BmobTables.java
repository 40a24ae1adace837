// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here. This class is the
// backend itself: it is not part of the real SDK.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The tables the stand-in serves. Each table is read once from &lt;dir&gt;/&lt;Table&gt;.json (a JSON
 * array of records); a missing file is an empty table. Writes are kept in memory for the process.
 * The folder is the system property bmob.dir, else stubs/bmob under the working directory.
 */
public final class BmobTables {
    static final int NOT_FOUND = 101;
    static final int USERNAME_TAKEN = 202;
    static final int EMPTY_ACCOUNT = 304;
    static final int BAD_TABLE = 9015;

    static final Gson GSON = new Gson();
    private static final Map<String, JsonArray> TABLES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private BmobTables() {
    }

    /** The folder holding the tables and the files their records name. */
    public static File dir() {
        return new File(System.getProperty("bmob.dir", "stubs/bmob")).getAbsoluteFile();
    }

    /** The table of a bean class: its simple name, or _User for users. */
    static String tableName(Class<?> cls) {
        return BmobUser.class.isAssignableFrom(cls) ? "_User" : cls.getSimpleName();
    }

    /** Copies of the table's records, in stored order. */
    static synchronized List<JsonObject> rows(String table) throws BmobException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : load(table)) {
            rows.add(row.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    /**
     * Stores a new record, giving it an objectId and createdAt (written into row). With a
     * uniqueKey, a record holding the same value there already makes it fail.
     */
    static synchronized void insert(String table, JsonObject row, String uniqueKey) throws BmobException {
        JsonArray rows = load(table);
        if (uniqueKey != null) {
            for (JsonElement old : rows) {
                if (row.get(uniqueKey).equals(old.getAsJsonObject().get(uniqueKey))) {
                    throw new BmobException(USERNAME_TAKEN,
                            uniqueKey + " '" + row.get(uniqueKey).getAsString() + "' already taken.");
                }
            }
        }
        String objectId;
        do {
            objectId = String.format(Locale.US, "%010x", RANDOM.nextLong() & 0xffffffffffL);
        } while (find(rows, objectId) != null);
        row.addProperty("objectId", objectId);
        row.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        rows.add(row.deepCopy());
    }

    static JsonObject find(Iterable<? extends JsonElement> rows, String objectId) {
        for (JsonElement row : rows) {
            JsonElement id = row.getAsJsonObject().get("objectId");
            if (id != null && id.getAsString().equals(objectId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray load(String table) throws BmobException {
        JsonArray rows = TABLES.get(table);
        if (rows == null) {
            File file = new File(dir(), table + ".json");
            rows = new JsonArray();
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    rows = JsonParser.parseReader(reader).getAsJsonArray();
                } catch (IOException | RuntimeException e) {
                    throw new BmobException(BAD_TABLE, "Cannot read table " + file + ": " + e.getMessage());
                }
            }
            TABLES.put(table, rows);
        }
        return rows;
    }

    /**
     * The class that a listener's subclass names as the type argument of base (e.g. PosterInfo in
     * new FindListener&lt;PosterInfo&gt;() {...}), or null when it names none.
     */
    static Class<?> typeArgument(Object listener, Class<?> base) {
        Class<?> cls = listener.getClass();
        while (cls.getSuperclass() != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return null;
    }

    /** The bean class of a listener, failing when the listener names none. */
    static Class<?> beanClass(Object listener, Class<?> base) throws BmobException {
        Class<?> cls = typeArgument(listener, base);
        if (cls == null) {
            throw new BmobException(BAD_TABLE, "Cannot tell the table: the listener names no bean class.");
        }
        return cls;
    }

    /** Runs a callback on the main thread. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
