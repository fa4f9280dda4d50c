/*
 * Contract for sending one endpoint's request with JSON success and error callbacks, plus a hook
 * for replacing the request logger.
 */
package com.elberen.layer7authentication.authcore.network;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * interface for send request
 */
public interface AHAPIRequest {
    void setRequestLogger(AuthHubRequestLogger authHubRequestLogger);

    void sendRequest(Context context, AHEndPoint endpoint,
                     Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener);
}
