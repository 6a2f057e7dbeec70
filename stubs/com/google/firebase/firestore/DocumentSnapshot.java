// Stand-in for Firestore's DocumentSnapshot.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.Document;

public class DocumentSnapshot {
    public final FirebaseFirestore firestore;
    // null when the document is missing
    public final Document doc;

    public DocumentSnapshot(FirebaseFirestore firestore, Document doc) {
        this.firestore = firestore;
        this.doc = doc;
    }

    public enum ServerTimestampBehavior { NONE }
}
