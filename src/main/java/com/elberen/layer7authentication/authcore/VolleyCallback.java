/*
 * Receives each request's outcome: parsed JSON on success, or an error string.
 */
package com.elberen.layer7authentication.authcore;

import org.json.JSONException;
import org.json.JSONObject;

public interface VolleyCallback {
    void onSuccess(JSONObject result) throws JSONException;
    void onError(String errResponse);
}
