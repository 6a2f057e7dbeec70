// Stand-in for Firestore's FieldPath.
package com.google.firebase.firestore;

import java.util.regex.Pattern;

public class FieldPath {
    public static final Pattern RESERVED = Pattern.compile("[~*/\\[\\]]");
    public final com.google.firebase.firestore.model.FieldPath internalPath;

    FieldPath(String[] segments) {
        internalPath = new com.google.firebase.firestore.model.FieldPath(segments);
    }

    public static FieldPath of(String... segments) {
        for (String s : segments) {
            if (s.isEmpty()) throw new IllegalArgumentException("Field names must not be empty.");
        }
        return new FieldPath(segments);
    }
}
