/*
 * Sends an endpoint's request through one Volley queue that all instances share. The endpoint
 * builds the request with the caller's callbacks, and the request is given this instance's logger
 * and the endpoint. The request is then added to the queue, which is created on first use from the
 * application context.
 */
package com.elberen.layer7authentication.authcore.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * basic API request for just send the request
 */
public class AHBasicAPIRequest implements AHAPIRequest {

    /**
     * Starts as an AHRequestLogger, and setRequestLogger ignores null, so the current logger is
     * kept.
     */
    AuthHubRequestLogger authHubRequestLogger = new AHRequestLogger();

    private static RequestQueue requestQueue;

    @Override
    public void sendRequest(Context context, AHEndPoint endpoint, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        CustomJSONObjectRequest customJSONObjectRequest = (CustomJSONObjectRequest) endpoint.build(listener, errorListener);
        customJSONObjectRequest.setRequestLogger(authHubRequestLogger,endpoint);
        // One Volley queue is created and started on first use and shared by later calls.
        final RequestQueue queue;
        synchronized (AHBasicAPIRequest.class) {
            if (requestQueue == null) {
                // The application context is used because this static queue outlives any single
                // caller's context.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            queue = requestQueue;
        }
        queue.add(customJSONObjectRequest);
    }

    @Override
    public void setRequestLogger(AuthHubRequestLogger authHubRequestLogger) {
        if(authHubRequestLogger != null){
            this.authHubRequestLogger = authHubRequestLogger;
        }
    }
}
