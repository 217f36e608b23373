// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): a query of the table that the listener's type
// names, sorted by one key ("-key": highest first).
package cn.bmob.v3;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    private String order;

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        BmobException e = Bmob.offline();
        List<T> found = new ArrayList<>();
        if (e == null) {
            // Sorts a copy of the in-memory table, whereas the real SDK queries the Bmob cloud.
            List<JSONObject> rows = new ArrayList<>(Bmob.table(type.getSimpleName()));
            if (order != null) {
                String key = order.replaceFirst("^-", "");
                Comparator<JSONObject> byKey = Comparator.comparing(row -> row.optString(key));
                if (rows.stream().allMatch(row -> row.opt(key) instanceof Number)) {
                    byKey = Comparator.comparingDouble(row -> row.optDouble(key));
                }
                rows.sort(order.startsWith("-") ? byKey.reversed() : byKey);
            }
            for (JSONObject row : rows) {
                found.add(BmobObject.fromRow(type, row));
            }
        }
        Bmob.answer(() -> listener.done(e == null ? found : null, e));
    }
}
