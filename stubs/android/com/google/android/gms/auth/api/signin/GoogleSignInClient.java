/* Stand-in for Google sign-in's GoogleSignInClient. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    public final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }
}
