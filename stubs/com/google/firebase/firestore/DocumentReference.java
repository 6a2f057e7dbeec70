// Stand-in for Firestore's document reference: reads one document file.
package com.google.firebase.firestore;

import c.g.d.x.f_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.LocalFirebase;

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
    public Task<f_2> get() {
        try {
            JSONObject doc = LocalFirebase.json(path);
            return Tasks.forResult(new f_2(firestore, doc == null ? null : new c.g.d.x.s.f_2((Map<String, Object>) LocalFirebase.java(doc))));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
