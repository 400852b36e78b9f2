/*
 * Stand-in for the Facebook SDK's GraphRequest: the "me" request answers, on the main thread, the
 * requested fields (id, name, email) of the token's user from what the login shared.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns void, while the SDK's executeAsync returns the GraphRequestAsyncTask it starts.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            Profile profile = Profile.getCurrentProfile();
            try {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    if (field.equals("id")) me.put("id", token.getUserId());
                    if (field.equals("name") && profile != null) me.put("name", profile.getName());
                    if (field.equals("email") && token.email != null) me.put("email", token.email);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
