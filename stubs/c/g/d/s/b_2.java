// Stand-in for Realtime Database's DataSnapshot.
package c.g.d.s;

public class b_2 {
    public final Indexed a;

    b_2(Object value) {
        a = new Indexed(new Node(value));
    }

    // exists()
    public boolean a() {
        return a.b.value != null;
    }

    public static class Indexed {
        public final Node b;

        Indexed(Node b) {
            this.b = b;
        }
    }

    public static class Node {
        final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
