// Stand-in for Realtime Database's DatabaseError.
package c.g.d.s;

public class c_2 {
    public final String message;

    c_2(String message) {
        this.message = message;
    }
}
