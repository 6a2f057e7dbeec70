// Stand-in for Firebase Auth's user: uid and e-mail.
package com.google.firebase.auth;

import org.json.JSONObject;

public class FirebaseUser {
    final JSONObject user;

    FirebaseUser(JSONObject user) {
        this.user = user;
    }

    public String M0() {
        return user.optString("uid");
    }

    public String I0() {
        return user.optString("email", null);
    }
}
