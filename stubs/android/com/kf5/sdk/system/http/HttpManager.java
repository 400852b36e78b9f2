/*
 * Stand-in for the KF5 help-desk SDK (not served): the help desk answered in-process. It keeps the
 * desk's users (by e-mail) and the tickets sent to it; nothing is sent to any host.
 */
package com.kf5.sdk.system.http;

import com.kf5.sdk.system.utils.SharedPrefsHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private final Map<String, Integer> users = new ConcurrentHashMap<>();
    /** Tickets as sent (title, content, custom_fields, attachments), oldest first. */
    public final List<Map<String, String>> tickets = new CopyOnWriteArrayList<>();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> params, StringCallback callback) {
        String host = SharedPrefsHolder.getHost();
        String email = params.get("email");
        if (url.equals(String.format(ApiConfig.KF5_LOGIN_URL, host))) {
            Integer id = users.get(email);
            callback.onResponse(id == null ? "{\"error\":1,\"message\":\"user not found\"}" : userReply(id));
        } else if (url.equals(String.format(ApiConfig.KF5_REGISTER_URL, host)) && email != null) {
            Integer id = users.get(email);
            if (id == null) {
                id = 1000 + users.size();
                users.put(email, id);
            }
            callback.onResponse(userReply(id));
        } else {
            callback.onFailure("unknown address " + url);
        }
    }

    public void updateUser(Map<String, String> fields, StringCallback callback) {
        callback.onResponse("{\"error\":0}");
    }

    private static String userReply(int id) {
        try {
            JSONObject user = new JSONObject().put("id", id).put("userToken", "desk-token-" + id);
            return new JSONObject().put("error", 0).put("data", new JSONObject().put("user", user)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
