/*
 * Stand-in for the Facebook SDK's LoginManager. The login asks for Facebook's login screen; its
 * answer is the result Intent handed back to the caller, as Facebook would: "access_token",
 * "user_id", "name" and "email" for a granted login, RESULT_CANCELED for a cancelled one.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    /** The SDK's request code of the login screen. */
    private static final int LOGIN_REQUEST = 64206;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("access_token");
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("Facebook login returned no access token"));
            } else {
                AccessToken accessToken = new AccessToken(token, data.getStringExtra("user_id"), data.getStringExtra("email"));
                Profile.setCurrentProfile(new Profile(accessToken.getUserId(), data.getStringExtra("name")));
                callback.onSuccess(new LoginResult(accessToken));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), LOGIN_REQUEST);
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
