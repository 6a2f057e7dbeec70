// Stand-in for Realtime Database's DataSnapshot.
package com.google.firebase.database;

public class DataSnapshot {
    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
