/*
 * Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, not on Maven Central): the
 * members the app calls. A request answers at once with whether every permission is held now; it
 * shows no system dialog.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) if (!isGranted(permission)) return false;
            return true;
        });
    }
}
