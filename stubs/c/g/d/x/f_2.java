// Stand-in for Firestore's DocumentSnapshot.
package c.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;

public class f_2 {
    public final FirebaseFirestore a;
    // null when the document is missing
    public final c.g.d.x.s.f_2 c_4;

    public f_2(FirebaseFirestore a, c.g.d.x.s.f_2 c_4) {
        this.a = a;
        this.c_4 = c_4;
    }

    // ServerTimestampBehavior
    public enum a_2 { NONE }
}
