// Stand-in for Realtime Database's push-id generator state.
package c.g.d.s.t.y0;

import java.util.Random;

public class i_2 {
    public static final Random a = new Random();
    public static long b;
    public static final int[] c = new int[12];
}
