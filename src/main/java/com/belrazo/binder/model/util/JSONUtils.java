package com.belrazo.binder.model.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads of JSON objects: a missing object or key gives an empty object or array.
 */
public final class JSONUtils {
    private JSONUtils() {
    }

    public static JSONObject emptyJSONObject() {
        return new JSONObject();
    }

    public static JSONObject optJSONObject(JSONObject json, String key) {
        JSONObject result = json == null ? null : json.optJSONObject(key);
        return result == null ? new JSONObject() : result;
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        JSONArray result = json == null ? null : json.optJSONArray(key);
        return result == null ? new JSONArray() : result;
    }
}
