/*
 * String keys shared by the auth flow: JSON field names in API requests and responses,
 * SharedPreferences keys for the stored server nonce, and the https prefix that buildBaseUrl adds.
 */
package com.elberen.layer7authentication.authcore;

public class Util {

    public static String AUTH_CORE_SHARED_PREF_LABEL = "authCoreSharedPref";

    public static String CIPHER_TEXT = "cipherText";

    public static String FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW = "fieldsToBeEncryptedInAuthFlow";

    public static String CLIENT_NONCE = "clientNonce";

    public static String SERVER_NONCE = "serverNonce";

    public static String SERVER_NONCE_ID = "id";

    public static String AUTH_CONTEXT = "authContext";

    /**
     * Used as the preference key for the stored nonce id and also sent as the authContext entry's
     * key in the authenticate body.
     */
    public static String SESSION_SERVER_NONCE_ID = "nonceId";

    public static String SESSION_SERVER_NONCE = "serverNonce";

    public static String SESSION_FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW = "fieldsToBeEncryptedInAuthFlow";

    public static String HTTPS = "https://";

    public static String AUTHORIZATION_HEADER = "Authorization";

    public static String BEARER_TOKEN_HEADER = "Bearer";
}
