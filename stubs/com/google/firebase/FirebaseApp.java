// Stand-in for FirebaseApp: its options' storage bucket.
package com.google.firebase;

public class FirebaseApp {
    public final FirebaseOptions options = new FirebaseOptions();

    public static FirebaseApp getInstance() {
        return LocalFirebase.one(FirebaseApp.class, FirebaseApp::new);
    }

    public void checkNotDeleted() {
    }

    public static class FirebaseOptions {
        public final String storageBucket = System.getProperty("lfx.firebase.bucket", "local");
    }
}
