// Stand-in for the Google sign-in client's GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    public final GoogleSignInAccount b;
    public final Status a;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        b = account;
        a = status;
    }
}
