/* Stand-in for the KF5 help-desk SDK (not served): a help-desk reply {"code":0,"data":{...}}. */
package com.kf5.sdk.system.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Result<T> {
    private int code;
    private T data;

    public int getCode() { return code; }

    public T getData() { return data; }

    /** The parsed reply, or null when the text is no such reply. */
    public static <T> Result<T> fromJson(String json, Class<T> dataClass) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            Result<T> result = new Result<>();
            result.code = object.get("code").getAsInt();
            if (object.has("data")) result.data = new Gson().fromJson(object.get("data"), dataClass);
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
