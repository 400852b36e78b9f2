/*
 * Stand-in for Google sign-in's GoogleSignIn (Google Play services are not available here). The
 * account chooser's answer is the result Intent handed back to the caller: it carries the chosen
 * GoogleSignInAccount under "googleSignInAccount"; with none, the sign-in was cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (account == null) return new Task<>(null, new ApiException("12501: sign-in cancelled"));
        return new Task<>(account, null);
    }
}
