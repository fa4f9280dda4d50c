package com.elberen.layer7authentication.authcore;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCoreUtil {

    /**
     * Purpose : This method would prepare query parameters and append to given URL
     *
     * @param endpointURL   : URL to which query parameters need to append
     * @param parameterMap  : Map object consists of key: values to append them to URL
     * @return String       : URL with query parameters
     */
    public static String appendQueryParamsToURL(String endpointURL, Map<String, String> parameterMap) {
        if (parameterMap != null && parameterMap.size() != 0) {
            endpointURL = endpointURL + "?";
            for (Map.Entry item : parameterMap.entrySet()) {
                System.out.println(item.getKey() + "/" + item.getValue());
                endpointURL = endpointURL + (String) item.getKey() + "=" + Uri.encode((String) item.getValue()) + "&";
            }
            endpointURL = endpointURL.substring(0, endpointURL.length() - 1);
        }
        return endpointURL;
    }

    /**
     * Purpose : This method would convert any POJO to JSON Object
     *
     * @param postureCheck : Class to convert to JSON Object
     */
    public static JSONObject objectToJSONObject(Object postureCheck) {
        String json = new Gson().toJson(postureCheck);
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(AuthCoreConstants.AUTH_CORE_TAG, e.getMessage());
        }
        return null;
    }

    public static String buildBaseUrl(String hostName, String tenant) {
        String tenantPath = "";
        if( tenant != null && !tenant.isEmpty() ) {
            tenantPath = "/" + tenant;
        }
        String serverUrl = buildBaseUrl(hostName) + tenantPath;

        return serverUrl;
    }

    public static String buildBaseUrl(String hostName) {
        if (!hostName.startsWith(Util.HTTPS)) {
            hostName = Util.HTTPS + hostName;
        }
        return hostName;
    }

    public static String getHostName(String url) {
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain != null && domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (URISyntaxException e) {
            return "";
        }
    }
}
