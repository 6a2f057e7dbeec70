// Stand-in for the Google sign-in client's GoogleSignInOptions (no sign-in service here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<Scope>(), false, null);

    public final Set<Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    GoogleSignInOptions(Set<Scope> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        public Set<Scope> scopes;
        public boolean idTokenRequested;
        public String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes), idTokenRequested, serverClientId);
        }
    }
}
