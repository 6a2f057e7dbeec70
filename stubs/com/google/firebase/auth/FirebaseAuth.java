// Stand-in for Firebase Auth: the signed-in user, kept in auth.json.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.LocalFirebase;

import java.io.IOException;
import java.util.Base64;

import org.json.JSONObject;

public class FirebaseAuth {
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        try {
            JSONObject user = LocalFirebase.json("auth.json");
            if (user != null) currentUser = new FirebaseUser(user);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static FirebaseAuth getInstance() {
        return LocalFirebase.one(FirebaseAuth.class, FirebaseAuth::new);
    }

    // Sign in with a Google ID token: the unsigned payload's sub is the uid.
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(GoogleAuthCredential credential) {
        JSONObject user;
        try {
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(credential.idToken.split("\\.")[1]), "UTF-8"));
            user = new JSONObject().put("uid", payload.getString("sub")).put("email", payload.opt("email"));
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("invalid Google ID token"));
        }
        try {
            LocalFirebase.save("auth.json", user);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        currentUser = new FirebaseUser(user);
        return Tasks.forResult(currentUser);
    }
}
