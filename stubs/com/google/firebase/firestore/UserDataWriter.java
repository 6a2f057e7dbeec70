// Stand-in for Firestore's UserDataWriter: a field value to a Java object.
package com.google.firebase.firestore;

import com.google.firestore.v1.Value;

public class UserDataWriter {
    public UserDataWriter(FirebaseFirestore firestore, DocumentSnapshot.ServerTimestampBehavior behavior) {
    }

    public Object convertValue(Value value) {
        return value.value;
    }
}
