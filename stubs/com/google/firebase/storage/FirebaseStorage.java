// Stand-in for FirebaseStorage: one bucket, kept under storage/<bucket>/.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    public final String mBucketName;

    FirebaseStorage(String mBucketName) {
        this.mBucketName = mBucketName;
    }

    public static FirebaseStorage getInstanceImpl(FirebaseApp app, Uri bucket) {
        return new FirebaseStorage(bucket == null ? null : bucket.getAuthority());
    }
}
