package com.elberen.layer7authentication.authcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elberen.layer7authentication.authcore.network.AHBasicAPIRequest;
import com.elberen.layer7authentication.authcore.network.AHBasicEndPoint;
import com.elberen.layer7authentication.authcore.network.AHUrlPath;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthCore {

    private final String TAG = "AuthCore";
    private Context context;

    private static AuthCore authCore;

    private static AHBasicAPIRequest apiRequest;

    private static String ahPubKey;
    private static String encryptedClientNonce;
    private static String clientNonce;

    private static String serverUrl;

    /**
     * Purpose : This Constructor method would initialise AuthCore instance
     *
     * @param context : Context of SDK integrated application
     */
    private AuthCore(Context context) {
        this.context = context;
    }

    /**
     * Purpose : This method returns AuthCore instance
     *
     * @param context : Context of SDK integrated application
     */
    public static AuthCore getInstance(Context context) {
        if (authCore == null) {
            authCore = new AuthCore(context.getApplicationContext());
        }
        if( apiRequest == null){
            apiRequest = new AHBasicAPIRequest();
        }
        return authCore;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * Purpose : This method would set server Url into AuthCore
     *
     * @param url : server URL
     */
    public static void setServerUrl(String url){
        serverUrl = AuthCoreUtil.buildBaseUrl(url);
    }

    public void setApiRequest(AHBasicAPIRequest apiRequest) {
        AuthCore.apiRequest = apiRequest;
    }

    /**
     * Purpose : This method would get Branding settings of tenant and make call to initiate auth API
     *
     * @param host      : Host name of ag
     * @param tenant    : name of tenant
     * @param body      : JSON body of Init Auth API
     * @param headers   : Headers required to initiate API Request
     * @param callback  : Callback method to consume response of Get Branding API and Initiate Auth API
     */
    public void initAuth(String host, String tenant, JSONObject body, Map<String, String> headers, VolleyCallback callback) throws AuthError {
        if (host == null || host.length() == 0) {
            Log.e(TAG, "Host Provided is not valid");
            throw new AuthError(ErrorConstants.AuthCoreErrorCode.INVALID_HOST_NAME.getCode(), ErrorConstants.AuthCoreErrorCode.INVALID_HOST_NAME.getMessage());
        }
        if (tenant == null || tenant.length() == 0) {
            Log.e(TAG, "Tenant name is not provided");
        }
        AuthCore.serverUrl = AuthCoreUtil.buildBaseUrl(host, tenant);
        initAuth(AuthCore.serverUrl, body, headers, callback);
    }

    /**
     * Purpose : This method would get Branding settings of tenant and make call to initiate auth API
     *
     * @param host      : Host name of ag
     * @param body      : JSON body of Init Auth API
     * @param headers   : Headers required to initiate API Request
     * @param callback  : Callback method to consume response of Get Branding API and Initiate Auth API
     */
    public void initAuth(String host, JSONObject body, Map<String, String> headers, VolleyCallback callback) throws AuthError {
        Log.d(TAG, "Initiating Get Branding Settings API");
        if (host == null || host.length() == 0) {
            Log.e(TAG, "Server URL Provided is not valid");
            throw new AuthError(ErrorConstants.AuthCoreErrorCode.INVALID_HOST_NAME.getCode(), ErrorConstants.AuthCoreErrorCode.INVALID_HOST_NAME.getMessage());
        }
        serverUrl = AuthCoreUtil.buildBaseUrl(host);

        getBrandingSettings(headers, new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject brandingSettings) throws JSONException {
                Log.d(TAG, "Got Branding Settings Response successfully");

                Log.d(TAG, "Check if In-transit Data Encryption is enabled through branding settings");
                if ("password".equalsIgnoreCase(brandingSettings.getString(Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW))) {
                    Log.d(TAG, Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW + " feature is Enabled");
                    getAHPublicKey(new VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject serverResponse) throws JSONException {
                            Log.d(TAG, "Parsing response from JWKS endpoint to get Public Key");
                            JSONObject jsonResponse = new JSONObject(serverResponse.toString());
                            JSONArray keyArray = jsonResponse.getJSONArray("keys");
                            ahPubKey = keyArray.getJSONObject(0).getJSONArray("x5c").getString(0);
                            if (ahPubKey != null) {
                                Log.d(TAG, "Got Public Key of AH");
                                generateClientNonce(ahPubKey);
                                if (encryptedClientNonce == null) {
                                    callback.onError("Error while encrypting client nonce with Public Key");
                                    return;
                                }
                                JSONObject requestBody = new JSONObject();
                                requestBody.put(Util.CLIENT_NONCE, encryptedClientNonce);
                                generateServerNonce(requestBody, headers, new VolleyCallback() {
                                    @Override
                                    public void onSuccess(JSONObject serverResponse) throws JSONException {
                                        Log.d(TAG, "Got Server Nonce from Server");
                                        String id = serverResponse.getString(Util.SERVER_NONCE_ID);
                                        String encryptedServerNonce = serverResponse.getString(Util.SERVER_NONCE);
                                        Log.d(TAG, "Decrypting Server Nonce to get Plain Server Nonce");
                                        try {
                                            decryptAndStoreServerNonce(clientNonce, id, encryptedServerNonce);
                                            Log.d(TAG, "Decryption Successful");
                                            Log.d(TAG, "Updating authenticate request body with serverNonceId in authContext object");

                                            // Updating authenticate API's request body with serverNonceId in authContext key
                                            JSONArray authContext = new JSONArray();
                                            if (body.has(Util.AUTH_CONTEXT)) {
                                                authContext = body.getJSONArray(Util.AUTH_CONTEXT);
                                            }
                                            JSONObject serverNonceId = new JSONObject().put("key", Util.SESSION_SERVER_NONCE_ID)
                                                    .put("value", AuthCore.this.getServerNonceIdFromStorage());
                                            authContext.put(serverNonceId);
                                            body.put(Util.AUTH_CONTEXT, authContext);

                                            Log.d(TAG, "Initiating /authentication API call");
                                            authenticate(body, headers, new VolleyCallback() {
                                                @Override
                                                public void onSuccess(JSONObject result) throws JSONException {
                                                    callback.onSuccess(result);
                                                }

                                                @Override
                                                public void onError(String result) {
                                                    callback.onError(result);
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.d(TAG, "Failed to decrypt Server nonce");
                                            callback.onError(e.getMessage());
                                        }

                                    }

                                    @Override
                                    public void onError(String result) {
                                        Log.d(TAG, "Got Error while Generating Server Nonce");
                                        Log.e(TAG, result);
                                        callback.onError(result);
                                    }
                                });

                            } else {
                                Log.d(TAG, "Failed to get AH Public Key instead got null for x5c in response");
                            }
                        }

                        @Override
                        public void onError(String result) {
                            Log.d(TAG, "Got Error while Getting AH Publie Key");
                            Log.e(TAG, result);
                            callback.onError(result);
                        }
                    });
                } else {
                    Log.d(TAG, Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW + " feature is Disabled hence continue regular flow");
                    authenticate(body, headers, new VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) throws JSONException {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(String result) {
                            callback.onError(result);
                        }
                    });
                }
            }

            @Override
            public void onError(String result) {
                Log.d(TAG, "Got Error while Getting Branding Settings");
                Log.e(TAG, result);
                callback.onError(result);
            }
        });
    }

    /**
     * Purpose : This method would encrypt given Plain Text
     *
     * @param dataToBeEncrypted : Plain Text that needs encryption
     * @param callback          : Callback to consume the response
     */
    public void encryptData(String dataToBeEncrypted, VolleyCallback callback) {
        Log.d(TAG, "Encrypt Data initiated");
        Log.d(TAG, "Getting server nonce from Storage");
        String serverNonce = getServerNonceFromStorage();
        if (serverNonce == null) {
            Log.d(TAG, "Server Nonce in storage is Empty");
            callback.onError("Server Nonce in storage is Empty");
            return;
        }
        Log.d(TAG, "Got Server Nonce from Storage");
        String plainTextToBeEncrypted = serverNonce + "~" + dataToBeEncrypted;
        encryptDataWithPublicKey(plainTextToBeEncrypted, callback);
    }

    /**
     * Purpose : This method would encrypt given Plain Text using AH Public Key
     *
     * @param dataToBeEncrypted : Plain Text that needs encryption
     * @param callback          : Callback to consume the response
     */
    public void encryptDataWithPublicKey(String dataToBeEncrypted, VolleyCallback callback) {
        Log.d(TAG, "Encrypt Data initiated");
        getAHPublicKey(new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject serverResponse) throws JSONException {
                Log.d(TAG, "Parsing response from JWKS endpoint to get Public Key");
                JSONObject jsonResponse = new JSONObject(serverResponse.toString());
                JSONArray keyArray = jsonResponse.getJSONArray("keys");
                ahPubKey = keyArray.getJSONObject(0).getJSONArray("x5c").getString(0);
                if (ahPubKey != null) {
                    Log.d(TAG, "Got Public Key of AH");
                    JSONObject cipherTextObject = new JSONObject();
                    String cipherText = "";
                    try {
                        Log.d(TAG, "Initiating AH Public Key Encryption on Plain Text");
                        cipherText = publicKeyEncrypt(dataToBeEncrypted, ahPubKey);
                        Log.d(TAG, "Public Key Encryption Successful");
                    } catch (Exception e) {
                        Log.d(TAG, "Failed to encrypt with AH Public Key");
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        callback.onError(e.getMessage());
                        return;
                    }
                    cipherTextObject.put(Util.CIPHER_TEXT, cipherText);
                    callback.onSuccess(cipherTextObject);
                }
            }

            @Override
            public void onError(String result) {
                callback.onError(result);
            }
        });
    }

    /**
     * Purpose : This method would determine if given field requires Encryption or not through Branding Settings API
     *
     * @param host      : Host name of AG
     * @param tenant    : tenant name
     * @param field     : field name which needs to be checked
     * @param headers   : Headers required for API call
     * @param callback  : Callback method to consume field encryption status
     */
    public void isEncryptionRequiredForField(String host, String tenant, String field, Map<String, String> headers, VolleyCallback callback) {
        if (host == null || host.length() == 0) {
            Log.e(TAG, "Host Provided is not valid");
            callback.onError("Host Provided is not valid");
            return;
        }
        if (tenant == null || tenant.length() == 0) {
            Log.e(TAG, "Tenant name is not provided");
        }
        AuthCore.serverUrl = AuthCoreUtil.buildBaseUrl(host, tenant);
        isEncryptionRequiredForField(AuthCore.serverUrl, field, headers, callback);
    }

    public void isEncryptionRequiredForField(String host, String field, Map<String, String> headers, VolleyCallback callback) {
        serverUrl = AuthCoreUtil.buildBaseUrl(host);
        getBrandingSettings(headers, new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject brandingSettings) throws JSONException {
                JSONObject encryptionStatus = new JSONObject();
                encryptionStatus.put(Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW, false);

                if (field.equalsIgnoreCase(brandingSettings.getString(Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW))) {
                    encryptionStatus.put(Util.FIELDS_TO_BE_ENCRYPTED_IN_AUTH_FLOW, true);
                }
                callback.onSuccess(encryptionStatus);
            }

            @Override
            public void onError(String result) {
                callback.onError(result);
            }
        });
    }

    /**
     * Purpose : This method would hit /BrandingSettings API to check the tenant configuration
     * from admin console.
     *
     * @param headers       : Headers required to send the request
     * @param callback      : Response of /BrandingSettings API will be consumed by the callback
     */
    private void getBrandingSettings(Map<String, String> headers, final VolleyCallback callback) {
        AHBasicEndPoint endPoint = new AHBasicEndPoint(serverUrl, AHUrlPath.API_BRANDING_SETTINGS);
        endPoint.setRequestHeaders(headers);

        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null)
                    callback.onError(error.toString());
                else {
                    callback.onError(new String(error.networkResponse.data));
                }
            }
        });
    }

    /**
     * Purpose : This call would get AH Public Key from jwks_endpoint
     *
     * @param callback : Response of jwks_endpoint API will be consumed by the callback
     */
    private void getAHPublicKey(final VolleyCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put(AuthCoreConstants.CONTENT_TYPE_KEY, AuthCoreConstants.CONTENT_TYPE_JSON);
        headers.put("Accept", "application/json");
        AHBasicEndPoint endPoint = new AHBasicEndPoint(serverUrl, AHUrlPath.API_JWKS_ENDPOINT);
        endPoint.setRequestHeaders(headers);

        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null)
                    callback.onError(error.toString());
                else {
                    callback.onError(new String(error.networkResponse.data));
                }
            }
        });
    }

    /**
     * Purpose : This method would Encrypt Generated Client Nonce with AH PublicKey
     *
     * @param publicKey : Public Key of AH for Encryption
     */
    private void generateClientNonce(String publicKey) {
        clientNonce = RandomStringUtils.random(32, 0, 0, true, true, null, new SecureRandom());
        Log.d(TAG, "Generated Client Nonce");
        try {
            encryptedClientNonce = authCore.publicKeyEncrypt(clientNonce, publicKey);
            Log.d("TAG", "Client Nonce Encryption with AH Public Key Successful");
            Log.d(TAG, encryptedClientNonce);
        } catch (Exception e) {
            Log.e(TAG, "Error while encrypting client nonce with Public Key " + e.getMessage());
            encryptedClientNonce = null;
        }
    }

    /**
     * Purpose : This call would generate server nonce through AG
     *
     * @param body      : encryptedClientNonce in JSON format
     * @param headers   : Headers required to send request
     * @param callback  : Callback to consume the response of nonceGeneratorUrl
     */
    private void generateServerNonce(JSONObject body, Map<String, String> headers, final VolleyCallback callback) {
        Log.d(TAG, "Generate Server Nonce Request Body  ");
        AHBasicEndPoint endPoint = new AHBasicEndPoint(serverUrl, AHUrlPath.API_SERVER_NONCE_GENERATOR);
        endPoint.setRequestPayloadParameters(body);
        endPoint.setRequestHeaders(headers);

        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null)
                    callback.onError(error.toString());
                else {
                    callback.onError(new String(error.networkResponse.data));
                }
            }
        });
    }

    /**
     * Purpose : This method would initiate API Request to /authenticate endpoint from AH Basic SDK
     *
     * @param body          : JSON object body required to make /authenticate call
     * @param headers       : Headers required to make /authenticate call
     * @param callback      : Callback to consume /authenticate response
     */
    private void authenticate(JSONObject body, Map<String, String> headers, final VolleyCallback callback) {
        Log.d(TAG, "Initiating /authenticate API ");
        AHBasicEndPoint endPoint = new AHBasicEndPoint(serverUrl, AHUrlPath.API_AUTHENTICATE_ENDPOINT);
        endPoint.setRequestPayloadParameters(body);
        endPoint.setRequestHeaders(headers);

        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null)
                    callback.onError(error.toString());
                else {
                    callback.onError(new String(error.networkResponse.data));
                }
            }
        });
    }

    /**
     * Purpose : This method would decrypt Server Nonce through Client Nonce and store it in SharedPreference
     *
     * @param clientNonce : Nonce
     * @param serverNonceId         : server Nonce Id
     * @param encryptedServerNonce  : Base64 format encrypted Server Nonce
     */
    private void decryptAndStoreServerNonce(String clientNonce, String serverNonceId, String encryptedServerNonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec params = new IvParameterSpec(clientNonce.substring(0, 16).getBytes(StandardCharsets.US_ASCII));
        cipher.init(Cipher.DECRYPT_MODE, generateKey(clientNonce), params);
        String serverNonce = new String(cipher.doFinal(Base64.decode(encryptedServerNonce, Base64.NO_WRAP)));
        Log.d(TAG, "Got decrypted Server Nonce, initiating Storage for Server Nonce");
        storeServerNonce(serverNonceId, serverNonce);
    }

    private void storeServerNonce(String serverNonceId, String serverNonce) {
        Log.d(TAG, "Storing plain clientNonce to SharedPreference");
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(Util.AUTH_CORE_SHARED_PREF_LABEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Util.SESSION_SERVER_NONCE_ID, serverNonceId);
        editor.putString(Util.SESSION_SERVER_NONCE, serverNonce);
        editor.apply();
        Log.d(TAG, "Server Nonce storage successful");
    }

    /**
     * Purpose : This method would return nonce id required for subsequent api calls
     */
    private String getServerNonceIdFromStorage() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Util.AUTH_CORE_SHARED_PREF_LABEL, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Util.SESSION_SERVER_NONCE_ID, null);
    }

    /**
     * Purpose : This method would return decrypted nonce required to encrypt any payload
     */
    private String getServerNonceFromStorage() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(Util.AUTH_CORE_SHARED_PREF_LABEL, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Util.SESSION_SERVER_NONCE, null);
    }

    /**
     * @param plainText          : plainText that needs Encryption
     * @param publicKeyBase64    : base 64 format Public Key received from jwks_endpoint
     * @return String            : Encrypted Plain Text
     */
    private String publicKeyEncrypt(String plainText, String publicKeyBase64) throws CertificateException,
            NoSuchProviderException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] certificateBytes = Base64.decode(publicKeyBase64.getBytes(), Base64.NO_WRAP);
        InputStream inputStream = new ByteArrayInputStream(certificateBytes);
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        X509Certificate x509certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
        PublicKey publicKey = x509certificate.getPublicKey();
        Cipher cipher = Cipher.getInstance("RSA/None/OAEPPadding");
        OAEPParameterSpec params = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-256"), PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, params);
        byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] cipherText = cipher.doFinal(plainBytes);
        return new String(Base64.encode(cipherText, Base64.NO_WRAP));
    }

    private SecretKey generateKey(String key) throws Exception {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String getVersion(Context context) {
        return context.getString(R.string.app_version);
    }
}
