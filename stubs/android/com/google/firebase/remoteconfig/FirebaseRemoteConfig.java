/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central): the
 * members the app calls. No remote values are fetched, so every key answers the library's default for a
 * string that has no value, the empty string.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
