// Stand-in for Firebase Storage's UploadTask: copies a stream or a file into the bucket.
package c.g.d.f0;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class e0 extends a0<e0.b_2> {
    final z ref;
    InputStream in;
    Uri uri;

    public e0(z ref, Object metadata, InputStream in) {
        this.ref = ref;
        this.in = in;
    }

    public e0(z ref, Object metadata, Uri uri, Object session) {
        this.ref = ref;
        this.uri = uri;
    }

    b_2 run() throws IOException {
        File f = ref.file();
        f.getParentFile().mkdirs();
        try (InputStream s = in != null ? in : new FileInputStream(uri.getPath())) {
            Files.copy(s, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new b_2();
    }

    // upload snapshot
    public static class b_2 {
    }
}
