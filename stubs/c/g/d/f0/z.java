// Stand-in for Firebase Storage's StorageReference: gs://<bucket>/<path>.
package c.g.d.f0;

import android.net.Uri;

import com.google.firebase.LocalFirebase;

import java.io.File;

public class z {
    final Uri uri;

    public z(Uri uri, t storage) {
        this.uri = uri;
    }

    public z a(String child) {
        return new z(uri.buildUpon().appendPath(child).build(), null);
    }

    File file() {
        return LocalFirebase.file("storage/" + uri.getAuthority() + uri.getPath());
    }
}
