// Stand-in for Firestore's field Value: one plain Java value.
package c.g.e.a;

public class s {
    public final Object value;

    public s(Object value) {
        this.value = value;
    }
}
