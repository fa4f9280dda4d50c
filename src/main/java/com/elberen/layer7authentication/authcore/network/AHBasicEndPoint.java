/*
 * Describes one server call as a base URL joined to an AHUrlPath, with optional headers and a JSON
 * body, and turns it into a Volley request. The HTTP method for that request is chosen from the
 * path. Headers and payload are set after construction and read at build time, and the request
 * logger also reads them from the endpoint.
 */
package com.elberen.layer7authentication.authcore.network;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * basic endPoint for any custom api request call
 */
public class AHBasicEndPoint implements AHEndPoint {

    private String serverUrl;
    private AHUrlPath path;
    private Map<String, String> headers;
    private JSONObject payloadParameters;

    public AHBasicEndPoint(String serverUrl, AHUrlPath path) {
        this.serverUrl = serverUrl;
        this.path = path;
    }

    @Override
    public String getBaseUrl() {
        return serverUrl;
    }


    @Override
    public String getPath(AHUrlPath path) {
        return path.getPathString();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    @Override
    public JSONObject getRequestPayloadParameters() {
        return payloadParameters;
    }

    @Override
    public void setRequestHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void setRequestPayloadParameters(JSONObject jsonObject) {
        this.payloadParameters = jsonObject;
    }

    @Override
    public CustomJSONObjectRequest build(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        CustomJSONObjectRequest customJSONObjectRequest = null;
        try {
            customJSONObjectRequest = new CustomJSONObjectRequest(getAPIHttpMethod(path),
                    getEndpointUrl(),
                    getRequestPayloadParameters(), onSuccess, onFail);
            customJSONObjectRequest.setHeaders(getRequestHeaders());
        } catch (Exception e) {
            return null;
        }
        return customJSONObjectRequest;
    }


    /**
     * Branding settings and JWKS map to GET; challenge generation, verification, authenticate and
     * nonce paths map to POST.
     */
    private int getAPIHttpMethod(AHUrlPath path) {

        switch (path) {
            case API_BRANDING_SETTINGS:
            case API_JWKS_ENDPOINT:
                // Volley GET
                return Request.Method.GET;

            case API_AUTHENTICATE_ENDPOINT:
            case API_REG_CHALLENGE_GEN:
            case API_REG_CHALLENGE_VERIFY:
            case API_AUTH_CHALLENGE_GEN:
            case API_AUTH_CHALLENGE_VERIFY:
            case API_TXN_SIGN_CHALLENGE_GEN:
            case API_TXN_SIGN_CHALLENGE_VERIFY:
            case API_SERVER_NONCE_GENERATOR:
                // Volley POST
                return Request.Method.POST;
            // All ten AHUrlPath constants have a case above, so this branch is reached only for a
            // constant without a case.
            default:
                return -1;
        }
    }

    @Override
    public String getEndpointUrl() {
        // Plain concatenation: a base ending in "/" plus "/oauth2/v1/jwks" gives a doubled slash,
        // because every path already starts with one.
        return getBaseUrl() + getPath(path);
    }

}
