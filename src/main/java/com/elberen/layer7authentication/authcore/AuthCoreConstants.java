/*
 * Holds a log tag and the JSON Content-Type header pair used for the key-set request.
 */
package com.elberen.layer7authentication.authcore;

public class AuthCoreConstants {
    public static final String AUTH_CORE_TAG = "AuthCoreSDK";

    public static final String CONTENT_TYPE_KEY = "Content-Type";
    public static final String CONTENT_TYPE_JSON = "application/json";
}
