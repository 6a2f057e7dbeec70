// Stand-in for Firebase's local store: the one local folder and the store code shared by all Firebase stand-ins.
package com.google.firebase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalFirebase {
    static File root;
    static final Map<Class<?>, Object> instances = new HashMap<>();

    // Test hook: a new root folder (null: the default), and fresh service instances.
    public static synchronized void setRoot(File folder) {
        root = folder;
        instances.clear();
    }

    public static synchronized <T> T one(Class<T> type, Supplier<T> make) {
        return type.cast(instances.computeIfAbsent(type, k -> make.get()));
    }

    public static File file(String path) {
        String p = System.getProperty("lfx.firebase.root");
        return new File(root != null ? root : p != null ? new File(p) : new File(System.getProperty("java.io.tmpdir"), "lfx-firebase"), path);
    }

    // null when the file is absent
    public static JSONObject json(String path) throws IOException, JSONException {
        File f = file(path);
        return f.exists() ? new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : null;
    }

    public static void save(String path, JSONObject o) throws IOException {
        File f = file(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // JSON value to Map, List, String, Long, Double, Boolean or null
    public static Object java(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            Map<String, Object> m = new HashMap<>();
            for (Iterator<String> i = ((JSONObject) o).keys(); i.hasNext(); ) {
                String k = i.next();
                m.put(k, java(((JSONObject) o).get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(java(((JSONArray) o).get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o instanceof Integer ? (Object) ((Integer) o).longValue() : o;
    }
}
