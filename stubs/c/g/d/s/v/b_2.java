// Stand-in for Realtime Database's ChildKey.
package c.g.d.s.v;

public class b_2 {
    public final String name;

    b_2(String name) {
        this.name = name;
    }

    public static b_2 b(String name) {
        return new b_2(name);
    }
}
