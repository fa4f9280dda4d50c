/*
 * Stand-in for the binder SDK's request message (the SDK ships as a native library that can't be
 * had). A request is a type, ids, data/option items and filters, written out as JSON for the core.
 */
package com.belrazo.isdk.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest {
    private final String type;
    private String requestId;
    private String objectId;
    private boolean subscribe;
    private boolean reportProgress;
    private final JSONObject data = new JSONObject();
    private final JSONObject options = new JSONObject();
    private final JSONArray filters = new JSONArray();

    public JsonRequest(String type) {
        this.type = type;
    }

    public String getType() { return type; }

    public String getRequestId() { return requestId; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public String getObjectId() { return objectId; }

    public void setObjectId(String objectId) { this.objectId = objectId; }

    public boolean isSubscribe() { return subscribe; }

    public void setSubscribe(boolean subscribe) { this.subscribe = subscribe; }

    public boolean isReportProgress() { return reportProgress; }

    public void setReportProgress(boolean reportProgress) { this.reportProgress = reportProgress; }

    public void addDataItem(String key, Object value) { put(data, key, value); }

    public void addOptionItem(String key, Object value) { put(options, key, value); }

    public void addFilter(String filter) { filters.put(filter); }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : JSONObject.wrap(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            o.put("id", requestId);
            if (objectId != null) o.put("object_id", objectId);
            o.put("subscribe", subscribe);
            o.put("data", data);
            o.put("options", options);
            o.put("filters", filters);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
