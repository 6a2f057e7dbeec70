// Stand-in for Realtime Database's Query: a path in the tree, read once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.LocalFirebase;

import java.util.Map;

public class Query {
    public final FirebaseDatabase repo;
    public final Path path;

    Query(FirebaseDatabase repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    // One read, answered on the main looper.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object v = LocalFirebase.java(LocalFirebase.json("database.json"));
            for (String k : path.keys()) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
            DataSnapshot snapshot = new DataSnapshot(v);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
        }
    }

    public static class Path {
        final String path;

        Path(String path) {
            this.path = path;
        }

        public Path child(com.google.firebase.database.snapshot.ChildKey key) {
            return child(key.name);
        }

        Path child(String key) {
            return new Path(path.isEmpty() ? key : path + "/" + key);
        }

        String[] keys() {
            return path.isEmpty() ? new String[0] : path.split("/");
        }
    }
}
