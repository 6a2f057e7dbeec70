// Stand-in for FirebaseStorage: one bucket, kept under storage/<bucket>/.
package c.g.d.f0;

import android.net.Uri;

public class t {
    public final String d;

    t(String d) {
        this.d = d;
    }

    public static t c(c.g.d.h_2 app, Uri bucket) {
        return new t(bucket == null ? null : bucket.getAuthority());
    }
}
