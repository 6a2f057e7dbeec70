// Stand-in for Firestore's UserDataWriter: a field value to a Java object.
package c.g.d.x;

import c.g.e.a.s;

import com.google.firebase.firestore.FirebaseFirestore;

public class o {
    public o(FirebaseFirestore firestore, f_2.a_2 behavior) {
    }

    public Object a(s value) {
        return value.value;
    }
}
