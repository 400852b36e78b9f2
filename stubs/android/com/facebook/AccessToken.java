/* Stand-in for the Facebook SDK's AccessToken: the token, its user and the e-mail address the user shared. */
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;
    final String email;

    public AccessToken(String token, String userId, String email) {
        this.token = token;
        this.userId = userId;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
