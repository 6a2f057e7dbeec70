// Stand-in for Realtime Database's push-id generator state.
package com.google.firebase.database.core.utilities;

import java.util.Random;

public class PushIdGenerator {
    public static final Random randGen = new Random();
    public static long lastPushTime;
    public static final int[] lastRandChars = new int[12];
}
