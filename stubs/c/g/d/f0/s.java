// Stand-in for Firebase Storage's FileDownloadTask: copies an object to a local file.
package c.g.d.f0;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class s extends a0<s.a_2> {
    final z ref;
    final Uri dest;

    public s(z ref, Uri dest) {
        this.ref = ref;
        this.dest = dest;
    }

    a_2 run() throws IOException {
        Files.copy(ref.file().toPath(), new File(dest.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new a_2();
    }

    // download snapshot
    public static class a_2 {
    }
}
