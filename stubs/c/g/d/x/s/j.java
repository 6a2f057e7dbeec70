// Stand-in for Firestore's internal field path: its segments.
package c.g.d.x.s;

public class j {
    final String[] segments;

    public j(String[] segments) {
        this.segments = segments;
    }
}
