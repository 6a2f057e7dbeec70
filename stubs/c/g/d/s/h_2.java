// Stand-in for Firebase Realtime Database: the whole tree kept in database.json.
package c.g.d.s;

import com.google.firebase.LocalFirebase;

public class h_2 {
    public final Clock b = new Clock();

    public static h_2 a() {
        return LocalFirebase.one(h_2.class, h_2::new);
    }

    // root reference
    public f_2 b() {
        return new f_2(this, new l.Path(""));
    }

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
