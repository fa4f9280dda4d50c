/*
 * Stand-in for the binder SDK's response data node (native SDK, can't be had): typed reads of one
 * JSON object of a response.
 */
package com.belrazo.isdk.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonResponseData {
    private final JSONObject json;

    public JsonResponseData(JSONObject json) {
        this.json = json;
    }

    public boolean hasKey(String key) { return json.has(key); }

    public String stringValueWithKey(String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public int intValueWithKey(String key) { return json.optInt(key); }

    public long longValueWithKey(String key) { return json.optLong(key); }

    public boolean boolValueWithKey(String key) { return json.optBoolean(key); }

    public JsonResponseData dataWithKey(String key) {
        JSONObject o = json.optJSONObject(key);
        return o == null ? null : new JsonResponseData(o);
    }

    /** Null when the key holds no array. */
    public List<JsonResponseData> datasWithKey(String key) {
        JSONArray a = json.optJSONArray(key);
        if (a == null) return null;
        List<JsonResponseData> list = new ArrayList<>(a.length());
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) list.add(new JsonResponseData(o));
        }
        return list;
    }

    public List<String> stringArrayValueWithKey(String key) {
        JSONArray a = json.optJSONArray(key);
        if (a == null) return null;
        List<String> list = new ArrayList<>(a.length());
        for (int i = 0; i < a.length(); i++) list.add(a.optString(i));
        return list;
    }

    @Override
    public String toString() { return json.toString(); }
}
