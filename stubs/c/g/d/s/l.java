// Stand-in for Realtime Database's Query: a path in the tree, read once.
package c.g.d.s;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.LocalFirebase;

import java.util.Map;

public class l {
    public final h_2 a;
    public final Path b;

    l(h_2 a, Path b) {
        this.a = a;
        this.b = b;
    }

    // One read, answered on the main looper.
    public void a(p listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object v = LocalFirebase.java(LocalFirebase.json("database.json"));
            for (String k : b.keys()) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
            b_2 snapshot = new b_2(v);
            main.post(() -> listener.b(snapshot));
        } catch (Exception e) {
            main.post(() -> listener.a(new c_2(e.toString())));
        }
    }

    public static class Path {
        final String path;

        Path(String path) {
            this.path = path;
        }

        public Path e(c.g.d.s.v.b_2 key) {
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
