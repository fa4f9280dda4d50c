package com.elberen.layer7authentication.authcore.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request sent by AHBasicAPIRequest: carries the endpoint's headers and hands each
 * response to the request logger.
 */
public class CustomJSONObjectRequest extends JsonObjectRequest {

    private Map<String, String> headers;
    private AuthHubRequestLogger requestLogger;
    private AHEndPoint endPoint;

    public CustomJSONObjectRequest(int method, String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * A null map sends no extra headers.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setRequestLogger(AuthHubRequestLogger requestLogger, AHEndPoint endPoint) {
        this.requestLogger = requestLogger;
        this.endPoint = endPoint;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (requestLogger != null) {
            requestLogger.logRequestData(response.networkTimeMs, endPoint, new String(response.data, StandardCharsets.UTF_8));
        }
        return super.parseNetworkResponse(response);
    }
}
