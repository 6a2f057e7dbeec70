// Stand-in for the Google sign-in client's GoogleSignInClient (no sign-in service here).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Context getApplicationContext() {
        return context;
    }

    // Mode 4: the plain sign-in Intent.
    public int implementationMode() {
        return 4;
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }
}
