// Stand-in for FirebaseApp: its options' storage bucket.
package c.g.d;

import com.google.firebase.LocalFirebase;

public class h_2 {
    public final Options f = new Options();

    public static h_2 c() {
        return LocalFirebase.one(h_2.class, h_2::new);
    }

    // checkNotDeleted
    public void a() {
    }

    public static class Options {
        public final String f = System.getProperty("lfx.firebase.bucket", "local");
    }
}
