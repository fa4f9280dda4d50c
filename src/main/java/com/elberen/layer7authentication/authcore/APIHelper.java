package com.elberen.layer7authentication.authcore;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each helper sends one Volley JSON request. Headers go out exactly as the caller passed them,
 * responses are never cached, and results reach the caller only through the given listeners.
 */
public class APIHelper {

    private static RequestQueue sQueue;

    private static synchronized RequestQueue getRequestQueue(Context mcon) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mcon.getApplicationContext());
        }
        return sQueue;
    }

    public static void getAPIJson(Context mcon, String url, Map<String, String> queryParams, final Map<String, String> headers,
                                  Response.Listener<JSONObject> respListner, Response.ErrorListener exlListner) {

        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        // The overrides send the caller's header map unchanged, ask for IMMEDIATE priority and
        // label any body as JSON.
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null, respListner, exlListner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // One RequestQueue is created on first use and shared by every call, so requests from
        // separate calls share a queue.
        RequestQueue queue = getRequestQueue(mcon);
        getRequest.setShouldCache(false); //don't cache the response.
        queue.add(getRequest);
    }


    /**
     * Same as getAPIJson, but the response must be a top-level JSON array.
     */
    public static void getAPIJsonAsArray(Context mcon, String url, Map<String, String> queryParams, final Map<String, String> headers,
                                         Response.Listener<JSONArray> respListner, Response.ErrorListener exlListner) {

        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        JsonArrayRequest getRequest = new JsonArrayRequest(Request.Method.GET, url, null, respListner, exlListner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        RequestQueue queue = getRequestQueue(mcon);
        getRequest.setShouldCache(false); //don't cache the response.
        queue.add(getRequest);
    }


    /**
     * Behaves like getAPIJsonAsArray; the only difference is that getHeaders declares
     * AuthFailureError.
     */
    public static void getAPIJsonArray(Context mcon, String url, Map<String, String> queryParams, final Map<String, String> headers,
                                       Response.Listener<JSONArray> respListner, Response.ErrorListener exlListner) {

        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        JsonArrayRequest getRequest = new JsonArrayRequest(Request.Method.GET, url, null, respListner, exlListner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        RequestQueue queue = getRequestQueue(mcon);
        getRequest.setShouldCache(false); //don't cache the response.
        queue.add(getRequest);
    }

    /**
     * Sends DELETE with no body. Like PUT, it keeps Volley's default retry policy, so it can be
     * sent again after a timeout.
     */
    public static void deleteAPIJson(Context mcon, String url, Map<String, String> queryParams, final Map<String, String> headers,
                                     Response.Listener<JSONObject> respListner, Response.ErrorListener errlistner) {
        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.DELETE, url, null, respListner, errlistner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        RequestQueue queue = getRequestQueue(mcon);
        getRequest.setShouldCache(false); //don't cache the response.
        queue.add(getRequest);
    }


    /**
     * postParams becomes the JSON body. A null postParams sends no body.
     */
    public static void putAPIJson(Context mcon, String url, JSONObject postParams, Map<String, String> queryParams, final Map<String, String> headers,
                                  Response.Listener<JSONObject> respListner, Response.ErrorListener exlListner) {

        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.PUT, url, postParams, respListner, exlListner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        RequestQueue queue = getRequestQueue(mcon);
        postRequest.setShouldCache(false); //don't cache the response.
        queue.add(postRequest);
    }

    public static void postAPIJson(Context mcon, String url, JSONObject postParams, Map<String, String> queryParams, final Map<String, String> headers,
                                   Response.Listener<JSONObject> respListner, Response.ErrorListener errlistner) {

        // append query params on URL
        url = AuthCoreUtil.appendQueryParamsToURL(url, queryParams);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, postParams, respListner, errlistner) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        RequestQueue queue = getRequestQueue(mcon);
        postRequest.setShouldCache(false); //don't cache the response.
        // Sets Volley's default initial timeout (2.5 s), -1 max retries and zero backoff. The request
        // is never retried, so a POST is not sent twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, -1, 0));
        queue.add(postRequest);
    }


    /**
     * Utility method to add content type in the header
     *
     * @param headers     map to which content type has to be added
     * @param contentType content type that is to be added
     * @return the header map with the content type information added
     */
    private static Map<String, String> addContentType(Map<String, String> headers, String contentType) {
        // The given map is changed in place and returned. An unmodifiable map makes put throw
        // UnsupportedOperationException.
        final String CONTENT_TYPE = "Content-Type";
        headers.put(CONTENT_TYPE, contentType);
        return headers;
    }
}
