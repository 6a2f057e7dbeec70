// Stand-in for Firebase Auth's user: uid and e-mail.
package com.google.firebase.auth;

import org.json.JSONObject;

public class FirebaseUser {
    final JSONObject user;

    FirebaseUser(JSONObject user) {
        this.user = user;
    }

    public String getUid() {
        return user.optString("uid");
    }

    public String getEmail() {
        return user.optString("email", null);
    }
}
