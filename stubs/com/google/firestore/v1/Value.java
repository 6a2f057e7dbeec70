// Stand-in for Firestore's field Value: one plain Java value.
package com.google.firestore.v1;

public class Value {
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
