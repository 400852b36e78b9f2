/* Stand-in for Google sign-in's GoogleSignInAccount. */
package com.google.android.gms.auth.api.signin;

/**
 * This stub is Serializable, while the real class is Parcelable.
 */
public class GoogleSignInAccount implements java.io.Serializable {
    private final String id;
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
