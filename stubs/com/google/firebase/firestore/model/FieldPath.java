// Stand-in for Firestore's internal field path: its segments.
package com.google.firebase.firestore.model;

public class FieldPath {
    final String[] segments;

    public FieldPath(String[] segments) {
        this.segments = segments;
    }
}
