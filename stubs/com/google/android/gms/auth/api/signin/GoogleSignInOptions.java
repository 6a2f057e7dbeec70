// Stand-in for the Google sign-in client's GoogleSignInOptions (no sign-in service here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final Scope b = new Scope("email");
    public static final GoogleSignInOptions f = new GoogleSignInOptions(new HashSet<Scope>(), false, null);

    public final Set<Scope> a;
    public final boolean d;
    public final String e;

    GoogleSignInOptions(Set<Scope> scopes, boolean requestIdToken, String serverClientId) {
        a = scopes;
        d = requestIdToken;
        e = serverClientId;
    }

    public static final class Builder {
        public Set<Scope> a;
        public boolean d;
        public String e;

        public Builder(GoogleSignInOptions options) {
            a = new HashSet<>(options.a);
            d = options.d;
            e = options.e;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(new HashSet<>(a), d, e);
        }
    }
}
