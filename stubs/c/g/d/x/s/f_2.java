// Stand-in for Firestore's internal Document: the document's data.
package c.g.d.x.s;

import c.g.e.a.s;

import java.util.Map;

public class f_2 {
    final Map<String, Object> data;

    public f_2(Map<String, Object> data) {
        this.data = data;
    }

    // null when the field is absent
    public s e(j path) {
        Object v = data;
        for (String k : path.segments) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
            if (v == null) return null;
        }
        return new s(v);
    }
}
