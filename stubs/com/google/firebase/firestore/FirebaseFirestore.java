// Stand-in for Firestore: documents kept as firestore/<collection>/<document>.json.
package com.google.firebase.firestore;

import com.google.firebase.LocalFirebase;

public class FirebaseFirestore {
    public static FirebaseFirestore getInstance() {
        return LocalFirebase.one(FirebaseFirestore.class, FirebaseFirestore::new);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, "firestore/" + name);
    }
}
