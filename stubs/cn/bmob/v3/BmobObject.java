// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.google.gson.JsonObject;

/**
 * A record of a backend table; the table is the subclass's simple name.
 */
public class BmobObject {
    private String objectId;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Adds this object to its table as a new record; the listener gets the new objectId. */
    public void save(final SaveListener<String> listener) {
        JsonObject row = BmobTables.GSON.toJsonTree(this).getAsJsonObject();
        BmobException error = null;
        try {
            BmobTables.insert(BmobTables.tableName(getClass()), row, null);
            stored(row);
        } catch (BmobException e) {
            error = e;
        }
        final String id = error == null ? objectId : null;
        final BmobException e = error;
        BmobTables.post(() -> listener.done(id, e));
    }

    /** Takes the objectId and createdAt the table gave this object's new record. */
    void stored(JsonObject row) {
        objectId = row.get("objectId").getAsString();
        createdAt = row.get("createdAt").getAsString();
    }
}
