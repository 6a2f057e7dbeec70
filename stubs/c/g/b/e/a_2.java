// Stand-in for the argument checks Firestore's field lookup calls.
package c.g.b.e;

public class a_2 {
    public static <T> T w(T o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }

    public static void q(boolean ok, String message) {
        if (!ok) throw new IllegalArgumentException(message);
    }
}
