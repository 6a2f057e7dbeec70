// Stand-in for Firestore's document reference: reads one document file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.LocalFirebase;
import com.google.firebase.firestore.model.Document;

import java.util.Map;

import org.json.JSONObject;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    // A missing document is a success with no data.
    public Task<DocumentSnapshot> get() {
        try {
            JSONObject doc = LocalFirebase.json(path);
            return Tasks.forResult(new DocumentSnapshot(firestore, doc == null ? null : new Document((Map<String, Object>) LocalFirebase.java(doc))));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
