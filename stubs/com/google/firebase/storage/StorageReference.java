// Stand-in for Firebase Storage's StorageReference: gs://<bucket>/<path>.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.LocalFirebase;

import java.io.File;

public class StorageReference {
    final Uri uri;

    public StorageReference(Uri uri, FirebaseStorage storage) {
        this.uri = uri;
    }

    public StorageReference child(String child) {
        return new StorageReference(uri.buildUpon().appendPath(child).build(), null);
    }

    File file() {
        return LocalFirebase.file("storage/" + uri.getAuthority() + uri.getPath());
    }
}
