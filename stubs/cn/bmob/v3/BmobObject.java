// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): a row of the table named after the subclass.
// Its non-static, non-transient fields are the row's columns.
package cn.bmob.v3;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
    private String objectId;
    private String createdAt;
    private transient Map<String, Integer> increments = new HashMap<>();

    public String getCreatedAt() {
        return createdAt;
    }

    public void increment(String key) {
        increments.merge(key, 1, Integer::sum);
    }

    public void save(SaveListener<String> listener) {
        BmobException e = Bmob.offline();
        if (e == null) {
            objectId = UUID.randomUUID().toString().substring(0, 10);
            createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JSONObject row = new JSONObject();
            writeTo(row);
            // Adds the row to the in-memory table that Bmob.initialize fills, whereas the real SDK
            // saves it to the Bmob cloud.
            Bmob.table(getClass().getSimpleName()).add(row);
        }
        Bmob.answer(() -> listener.done(e == null ? objectId : null, e));
    }

    public void update(UpdateListener listener) {
        BmobException e = Bmob.offline();
        if (e == null) {
            JSONObject row = null;
            for (JSONObject r : Bmob.table(getClass().getSimpleName())) {
                if (r.optString("objectId").equals(objectId)) {
                    row = r;
                }
            }
            if (row == null) {
                e = new BmobException("object not found for " + objectId);
            } else {
                writeTo(row);
                increments.clear();
            }
        }
        BmobException answer = e;
        Bmob.answer(() -> listener.done(answer));
    }

    /** Writes the set fields into the row and adds the increments to the values stored there. */
    private void writeTo(JSONObject row) {
        try {
            for (Map.Entry<String, Integer> increment : increments.entrySet()) {
                row.put(increment.getKey(), row.optInt(increment.getKey()) + increment.getValue());
            }
            for (Field f : columns(getClass())) {
                if (f.get(this) != null && !increments.containsKey(f.getName())) {
                    row.put(f.getName(), f.get(this));
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static <T> T fromRow(Class<T> type, JSONObject row) {
        try {
            T object = type.newInstance();
            for (Field f : columns(type)) {
                if (row.has(f.getName())) {
                    f.set(object, f.getType() == int.class ? row.getInt(f.getName()) : row.get(f.getName()));
                }
            }
            return object;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (; type != Object.class; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    columns.add(f);
                }
            }
        }
        return columns;
    }
}
