// Stand-in for Firebase Storage's UploadTask: copies a stream or a file into the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    final StorageReference ref;
    InputStream in;
    Uri uri;

    public UploadTask(StorageReference ref, Object metadata, InputStream in) {
        this.ref = ref;
        this.in = in;
    }

    public UploadTask(StorageReference ref, Object metadata, Uri uri, Object session) {
        this.ref = ref;
        this.uri = uri;
    }

    TaskSnapshot run() throws IOException {
        File f = ref.file();
        f.getParentFile().mkdirs();
        try (InputStream s = in != null ? in : new FileInputStream(uri.getPath())) {
            Files.copy(s, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new TaskSnapshot();
    }

    // upload snapshot
    public static class TaskSnapshot {
    }
}
