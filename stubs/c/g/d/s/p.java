// Stand-in for Realtime Database's ValueEventListener.
package c.g.d.s;

public interface p {
    void a(c_2 error);

    void b(b_2 snapshot);
}
