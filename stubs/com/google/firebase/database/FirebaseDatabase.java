// Stand-in for Firebase Realtime Database: the whole tree kept in database.json.
package com.google.firebase.database;

import com.google.firebase.LocalFirebase;

public class FirebaseDatabase {
    public final Clock serverClock = new Clock();

    public static FirebaseDatabase getInstance() {
        return LocalFirebase.one(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    // root reference
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new Query.Path(""));
    }

    public static class Clock {
        public long millis() {
            return System.currentTimeMillis();
        }
    }
}
