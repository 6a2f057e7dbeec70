// Stand-in for Firebase Auth's Google credential.
package com.google.firebase.auth;

public class GoogleAuthCredential {
    final String idToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
