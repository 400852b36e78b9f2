/* Stand-in for the KF5 help-desk SDK (not served): its JSON, keyboard, network and picture helpers. */
package com.kf5.sdk.system.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public final class DimenUtil {
    private DimenUtil() {
    }

    public static JSONObject parseJson(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static Integer getInteger(JSONObject object, String key) {
        return object != null && object.has(key) ? object.optInt(key) : null;
    }

    public static JSONObject getJsonObject(JSONObject object, String key) {
        return object != null ? object.optJSONObject(key) : null;
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Takes a photo; the result (requestCode) carries its file under "path". */
    public static void openCamera(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /** Picks pictures; the result carries their Uris under "extra_result_selection". */
    public static void openGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), requestCode);
    }

    public static void openPhotoPicker(Activity activity, int requestCode) {
        openCamera(activity, requestCode);
    }

    public static void openFilePicker(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static boolean isImageType(String extension) {
        return Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(extension.toLowerCase());
    }

    /** The file path behind a picked Uri (file: or a media content: Uri), or null. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
