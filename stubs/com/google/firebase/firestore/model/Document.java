// Stand-in for Firestore's internal Document: the document's data.
package com.google.firebase.firestore.model;

import com.google.firestore.v1.Value;

import java.util.Map;

public class Document {
    final Map<String, Object> data;

    public Document(Map<String, Object> data) {
        this.data = data;
    }

    // null when the field is absent
    public Value getField(FieldPath path) {
        Object v = data;
        for (String k : path.segments) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
            if (v == null) return null;
        }
        return new Value(v);
    }
}
