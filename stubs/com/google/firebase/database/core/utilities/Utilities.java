// Stand-in for Realtime Database's hard assert.
package com.google.firebase.database.core.utilities;

public class Utilities {
    public static void hardAssert(boolean ok, String message) {
        if (!ok) throw new AssertionError(message);
    }
}
