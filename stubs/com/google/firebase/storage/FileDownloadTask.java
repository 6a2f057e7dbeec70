// Stand-in for Firebase Storage's FileDownloadTask: copies an object to a local file.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    final StorageReference ref;
    final Uri dest;

    public FileDownloadTask(StorageReference ref, Uri dest) {
        this.ref = ref;
        this.dest = dest;
    }

    TaskSnapshot run() throws IOException {
        Files.copy(ref.file().toPath(), new File(dest.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new TaskSnapshot();
    }

    // download snapshot
    public static class TaskSnapshot {
    }
}
