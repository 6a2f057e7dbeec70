// Stand-in for Realtime Database's ChildKey.
package com.google.firebase.database.snapshot;

public class ChildKey {
    public final String name;

    ChildKey(String name) {
        this.name = name;
    }

    public static ChildKey fromString(String name) {
        return new ChildKey(name);
    }
}
