// Stand-in for Firestore's FieldPath.
package c.g.d.x;

import c.g.d.x.s.j;

import java.util.regex.Pattern;

public class h_2 {
    public static final Pattern a = Pattern.compile("[~*/\\[\\]]");
    public final j b;

    h_2(String[] segments) {
        b = new j(segments);
    }

    public static h_2 a(String... segments) {
        for (String s : segments) {
            if (s.isEmpty()) throw new IllegalArgumentException("Field names must not be empty.");
        }
        return new h_2(segments);
    }
}
