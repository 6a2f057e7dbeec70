// Stand-in for the Google sign-in client's GoogleSignInAccount: carries an unsigned ID token.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;

public class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString());
        }

        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    // For tests: the ID token is an unsigned JWT "header.payload." with sub, email and name.
    public GoogleSignInAccount(String id, String email, String displayName) {
        this(base64url("{\"alg\":\"none\"}") + "." + base64url("{\"sub\":" + JSONObject.quote(id)
                + ",\"email\":" + JSONObject.quote(email) + ",\"name\":" + JSONObject.quote(displayName) + "}") + ".");
    }

    static String base64url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(idToken);
    }
}
