// Stand-in for Realtime Database's DatabaseReference: child paths and writes.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.LocalFirebase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DatabaseReference extends Query {
    public DatabaseReference(FirebaseDatabase repo, Path path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path.child(pathString));
    }

    // Puts v at this path, making the parents; null removes it.
    public Task<Void> setValue(Object v) {
        try {
            Map<String, Object> tree = (Map<String, Object>) LocalFirebase.java(LocalFirebase.json("database.json"));
            if (tree == null) tree = new HashMap<>();
            Map<String, Object> node = tree;
            String[] keys = path.keys();
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new HashMap<String, Object>());
                node = (Map<String, Object>) node.get(keys[i]);
            }
            if (v == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], v);
            LocalFirebase.save("database.json", new JSONObject(tree));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
