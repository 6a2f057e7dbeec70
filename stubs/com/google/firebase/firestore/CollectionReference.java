// Stand-in for Firestore's collection reference.
package com.google.firebase.firestore;

public class CollectionReference {
    final FirebaseFirestore firestore;
    final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String name) {
        return new DocumentReference(firestore, path + "/" + name + ".json");
    }
}
