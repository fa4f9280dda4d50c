/*
 * Contract for an endpoint that holds a base URL, headers and a JSON payload, joins base and path
 * into a full URL, and builds a Volley request with the given callbacks.
 */
package com.elberen.layer7authentication.authcore.network;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * AHEndPoint, defines FIDO2 end point along with methods and headers
 *
 */
public interface AHEndPoint {
    String getBaseUrl();

    String getPath(AHUrlPath path);

    Map<String, String> getRequestHeaders();

    JSONObject getRequestPayloadParameters();

    void setRequestHeaders(Map<String,String> headers);

    void setRequestPayloadParameters(JSONObject jsonObject);

    Request build(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail);

    String getEndpointUrl();
}
