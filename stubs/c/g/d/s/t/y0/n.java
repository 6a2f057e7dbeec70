// Stand-in for Realtime Database's hard assert.
package c.g.d.s.t.y0;

public class n {
    public static void b(boolean ok, String message) {
        if (!ok) throw new AssertionError(message);
    }
}
