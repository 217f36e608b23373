// Stand-in for the Bmob SDK and its cloud, which no registry here serves and this machine can't
// reach. It keeps the tables in memory, loads their starting rows from the JSON file that the
// system property bmob.data names ({"Table": [{"field": value}]}; none: empty tables), answers
// with a BmobException while the device has no network, and answers on the main thread.
package cn.bmob.v3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;

public class Bmob {
    static Context context;
    static final Map<String, List<JSONObject>> tables = new HashMap<>();

    public static void initialize(Context context, String appKey) {
        Bmob.context = context.getApplicationContext();
        tables.clear();
        String path = System.getProperty("bmob.data");
        if (path == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
            for (Iterator<String> names = data.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = data.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    table(name).add(rows.getJSONObject(i));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }

    static List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The SDK's answer to a call made while the device is offline; null while it is online. */
    static BmobException offline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? null : new BmobException("The network is not available");
    }

    static void answer(Runnable done) {
        new Handler(Looper.getMainLooper()).post(done);
    }
}
