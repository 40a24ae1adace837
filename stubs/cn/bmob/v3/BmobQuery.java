// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query on the table of the bean class that the listener names. Conditions are ANDed; the
 * answer is ordered, then skipped and limited (10 records when no limit is set, as the cloud does).
 */
public class BmobQuery<T> {
    private final Map<String, JsonElement> whereEqual = new LinkedHashMap<>();
    private String order;
    private int skip;
    private int limit = 10;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    /** Comma-separated keys, each ascending or, with a leading "-", descending. */
    public void order(String order) {
        this.order = order;
    }

    public void addWhereEqualTo(String key, Object value) {
        whereEqual.put(key, BmobTables.GSON.toJsonTree(value));
    }

    /**
     * In this stub the records come from tables loaded from local JSON files and filtered in
     * memory, and the answer is posted to the main looper. The real SDK sends the query to the
     * Bmob cloud over the network.
     */
    public void findObjects(final FindListener<T> listener) {
        List<T> result = null;
        BmobException error = null;
        try {
            Class<?> cls = BmobTables.beanClass(listener, FindListener.class);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : BmobTables.rows(BmobTables.tableName(cls))) {
                if (matches(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(comparator());
            }
            result = new ArrayList<>();
            for (int i = Math.max(skip, 0); i < rows.size() && result.size() < limit; i++) {
                result.add(cast(BmobTables.GSON.fromJson(rows.get(i), cls)));
            }
        } catch (BmobException e) {
            error = e;
        }
        final List<T> list = result;
        final BmobException e = error;
        BmobTables.post(() -> listener.done(list, e));
    }

    /**
     * The record is looked up by objectId in the locally loaded table, not fetched from the cloud.
     */
    public void getObject(String objectId, final QueryListener<T> listener) {
        T result = null;
        BmobException error = null;
        try {
            Class<?> cls = BmobTables.beanClass(listener, QueryListener.class);
            String table = BmobTables.tableName(cls);
            JsonObject row = BmobTables.find(BmobTables.rows(table), objectId);
            if (row == null) {
                throw new BmobException(BmobTables.NOT_FOUND, "No " + table + " object with objectId " + objectId + ".");
            }
            result = cast(BmobTables.GSON.fromJson(row, cls));
        } catch (BmobException e) {
            error = e;
        }
        final T object = result;
        final BmobException e = error;
        BmobTables.post(() -> listener.done(object, e));
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, JsonElement> condition : whereEqual.entrySet()) {
            if (!condition.getValue().equals(row.get(condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private Comparator<JsonObject> comparator() {
        Comparator<JsonObject> comparator = (a, b) -> 0;
        for (String key : order.split(",")) {
            final String field = key.trim().replaceFirst("^-", "");
            Comparator<JsonObject> byField = (a, b) -> compare(a.get(field), b.get(field));
            comparator = comparator.thenComparing(key.trim().startsWith("-") ? byField.reversed() : byField);
        }
        return comparator;
    }

    /** Missing values first, numbers and booleans by value, anything else as text. */
    private static int compare(JsonElement a, JsonElement b) {
        boolean hasA = a != null && !a.isJsonNull();
        boolean hasB = b != null && !b.isJsonNull();
        if (!hasA || !hasB) {
            return Boolean.compare(hasA, hasB);
        }
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber() && pb.isNumber()) {
                return Double.compare(pa.getAsDouble(), pb.getAsDouble());
            }
            if (pa.isBoolean() && pb.isBoolean()) {
                return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
            }
        }
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object object) {
        return (T) object;
    }
}
