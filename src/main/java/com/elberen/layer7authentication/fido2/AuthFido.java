/*
 * Runs FIDO2 registration, sign-in and transaction signing for an Android app by pairing a remote
 * server with the Google Play Services FIDO2 API. Each flow posts a request to get a challenge,
 * turns the server's options into Play Services options, and launches the system FIDO2 screen from
 * the caller's Activity. The host Activity must pass its onActivityResult data to a
 * handleOnActivityResult overload. That overload encodes the authenticator's response and either
 * posts it to the server's verify endpoint or returns it to the caller. The static flow state,
 * bearer token, device tag and relying-party domain are shared by every instance and sent with
 * each request, and the challenge steps update the flow state.
 */
package com.elberen.layer7authentication.fido2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Base64;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elberen.layer7authentication.authcore.AuthCoreUtil;
import com.elberen.layer7authentication.authcore.network.AHAPIRequest;
import com.elberen.layer7authentication.authcore.network.AHBasicAPIRequest;
import com.elberen.layer7authentication.authcore.network.AHBasicEndPoint;
import com.elberen.layer7authentication.authcore.network.AHUrlPath;
import com.elberen.layer7authentication.fido2.authentication.models.AssertionOptionsRequest;
import com.elberen.layer7authentication.fido2.authentication.models.AssertionVerify;
import com.elberen.layer7authentication.fido2.authentication.models.AssertionVerifyRequest;
import com.elberen.layer7authentication.fido2.authentication.models.AssertionVerifyRequestWithTransactionData;
import com.elberen.layer7authentication.fido2.authentication.models.response.AllowCredential;
import com.elberen.layer7authentication.fido2.authentication.models.response.AssertionOptionsResponse;
import com.elberen.layer7authentication.fido2.registration.models.request.AttestationOptionsRequest;
import com.elberen.layer7authentication.fido2.registration.models.request.AttestationVerify;
import com.elberen.layer7authentication.fido2.registration.models.request.AttestationVerifyRequest;
import com.elberen.layer7authentication.fido2.registration.models.response.AttestationOptionsResponse;
import com.elberen.layer7authentication.fido2.registration.models.response.PubKeyCredParam;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold only the base URL, the request sender and the authenticator type. The header
 * values and relying-party domain are static, so changing them on one instance changes them for
 * all instances and flows.
 */
public class AuthFido {

    private final String TAG = "AuthFido";
    private String baseServerUrl;
    private AHAPIRequest apiRequest;
    private static AuthFido authFido;
    /**
     * Request codes handed to startIntentSenderForResult. The handleOnActivityResult overloads
     * branch on them, so they must stay distinct from any other request codes the host Activity
     * uses.
     */
    private static final int REQUEST_CODE_REGISTER = 0;
    private static final int REQUEST_CODE_SIGN = 1;

    /**
     * Sent as fidoCredType in every challenge request and in registration verify requests. The
     * constructors keep "FIDO" when they are given null or an empty string.
     */
    private String fidoAuthenticatorType = "FIDO";
    /**
     * Sent as the remember-this-device header, but only by verifyChallengeAuthentication.
     */
    public static String rememberThisDevice = "";
    /**
     * Server flow token. It is overwritten from the "flowState" field of challenge responses. The
     * X-Flow-State header is added only while it is non-blank after trimming, so an empty or
     * all-space value omits the header.
     */
    public static String xFlowState = "";
    /**
     * Always sent as "Bearer " plus this value, so an empty token still produces the header with
     * just the prefix.
     */
    public static String bearerToken = "";
    /**
     * Sent unchanged as X-DEVICE-TAG on every request, even when empty.
     */
    public static String deviceTag = "";
    /**
     * Relying-party id passed to Play Services for registration and for both sign paths, in place
     * of whatever rp id the server returns.
     */
    public static String CUSTOM_RP_DOMAIN = "";
    /**
     * Wire strings for authenticatorAttachment. fidoRegistration compares them case-insensitively
     * through toString, so changing a value changes which server strings are recognised.
     */
    private enum AUTHENTICATOR_TYPE {
        PLATFORM("platform"), CROSS_PLATFORM("cross-platform"), ALL("all");
        private String value;
        AUTHENTICATOR_TYPE(String value) {
            this.value = value;
        }
        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Builds the base URL from one server URL and creates the default request sender.
     * setApiRequest can replace that sender before any flow starts.
     */
    public AuthFido(String baseServerUrl, String fidoAuthenticatorType) {
        this.baseServerUrl = AuthCoreUtil.buildBaseUrl(baseServerUrl);
        apiRequest = new AHBasicAPIRequest();
        if (fidoAuthenticatorType != null && fidoAuthenticatorType.length() > 0) this.fidoAuthenticatorType = fidoAuthenticatorType;
    }

    /**
     * Builds the base URL from both URLs. A new instance has no request sender yet, so this
     * constructor also creates the default one.
     */
    public AuthFido(String baseServerUrl, String apiServerUrl, String fidoAuthenticatorType) {
        this.baseServerUrl = AuthCoreUtil.buildBaseUrl(baseServerUrl, apiServerUrl);
        if (apiRequest == null) apiRequest = new AHBasicAPIRequest();
        if (fidoAuthenticatorType != null && fidoAuthenticatorType.length() > 0) this.fidoAuthenticatorType = fidoAuthenticatorType;
    }

    public void setApiRequest(AHAPIRequest apiRequest) {
        this.apiRequest=apiRequest;
    }



    /**
     * Starts registration. It fills the options request, with documentDomain set to the host name
     * of the base URL, then hands off to the challenge request. The result reaches successListener
     * only after Play Services returns and handleOnActivityResult posts the attestation.
     */
    public void registerFactor(final Activity context, String userName,String displayName,String deviceName,
                                      final Response.Listener<JSONObject> successListener,
                                      Response.ErrorListener errorListener) {
        AttestationOptionsRequest request = new AttestationOptionsRequest();
        request.setUserName(userName);
        request.setDisplayName(displayName);
        request.setDeviceName(deviceName);
        request.setDocumentDomain(AuthCoreUtil.getHostName(baseServerUrl));
        request.setFidoCredType(fidoAuthenticatorType);
        getChallengeRegistration(context, request, successListener, errorListener);
    }



    private void getChallengeRegistration(final Activity context,
                                                 final AttestationOptionsRequest request,
                                                 final Response.Listener<JSONObject> successListener,
                                                 Response.ErrorListener errorListener) {

        // Every endpoint is built from this same base URL. Only the AHUrlPath constant differs
        // between the steps.
        String url = baseServerUrl;
        JSONObject params = AuthCoreUtil.objectToJSONObject(request);

        Map<String, String> requestHeaders = new HashMap<>();
        if(xFlowState!=null && xFlowState.trim().length()>0) requestHeaders.put("X-Flow-State", xFlowState);
        requestHeaders.put("Authorization", "Bearer " + bearerToken);
        requestHeaders.put("X-DEVICE-TAG", deviceTag);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_REG_CHALLENGE_GEN);
        endPoint.setRequestPayloadParameters(params);
        endPoint.setRequestHeaders(requestHeaders);
        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                AttestationOptionsResponse options = null;
                try {
                    Gson gson = new Gson();
                    // Two response shapes are accepted. One wraps the options in "data" next to
                    // "flowState". The other has the options at the top level and leaves
                    // xFlowState unchanged.
                    if (response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        options = gson.fromJson(data.toString(), AttestationOptionsResponse.class);
                        // The options are parsed before flowState is read. If flowState is
                        // missing, the JSONException is caught with options already set, so
                        // registration still goes on using the old xFlowState.
                        xFlowState=response.getString("flowState");
                    } else {
                        options = gson.fromJson(response.toString(), AttestationOptionsResponse.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Options are null only when reading "data" failed. Then the error goes to
                    // errorListener and no intent is launched.
                    if (options == null) {
                        errorListener.onErrorResponse(new VolleyError("Failed to parse Get Registration Challenge Response"));
                        return;
                    }
                }
                fidoRegistration(context, options,successListener,errorListener);
            }
        },errorListener);
    }


    public static void fidoRegistration(final Activity context, AttestationOptionsResponse message,
                                        final Response.Listener<JSONObject> successListener,
                                        final Response.ErrorListener errorListener) {
        // The server sends the user id and challenge as URL-safe Base64 without padding. They are
        // decoded back to the raw bytes that Play Services expects.
        byte[] userId = android.util.Base64.decode(message.getUser().getId(), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING);
        byte[] challenge = android.util.Base64.decode(message.getChallenge(), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING);

        // Builds the relying party from the server's id. The next assignment replaces it, so only
        // the server's rp name takes effect.
        PublicKeyCredentialRpEntity rp = new PublicKeyCredentialRpEntity(message.getRp().getId(), message.getRp().getName(), null);

        // The relying party id always comes from CUSTOM_RP_DOMAIN
        rp = new PublicKeyCredentialRpEntity(CUSTOM_RP_DOMAIN, message.getRp().getName(), null);

        // The user entity takes the decoded id, the name and the display name, with no icon.
        PublicKeyCredentialUserEntity userEntity = new PublicKeyCredentialUserEntity(userId, message.getUser().getName(), null, message.getUser().getDisplayName());

        // Each server algorithm entry becomes one PublicKeyCredentialParameters with its type and
        // alg. The list order is kept, and in WebAuthn that order states the server's preference.
        // A null list from the server would throw here.
        List<PubKeyCredParam> pubKeyCredParams = message.getPubKeyCredParams();
        Iterator<PubKeyCredParam> it = pubKeyCredParams.iterator();
        List<PublicKeyCredentialParameters> pubKeyPramList = new ArrayList<>();
        while(it.hasNext()) {
            PubKeyCredParam pubKeyCredParam = it.next();
            pubKeyPramList.add(new PublicKeyCredentialParameters(pubKeyCredParam.getType(), pubKeyCredParam.getAlg()));
        }
        PublicKeyCredentialCreationOptions.Builder builder;
        AuthenticatorSelectionCriteria authSelection = null;
        // A missing authenticatorSelection and a missing attachment both give null here, which
        // falls through to the last branch.
        String attachment = message.getAuthenticatorSelection() == null ? null
                : message.getAuthenticatorSelection().getAuthenticatorAttachment();
        // For example, "Cross-Platform" matches here and limits registration to roaming
        // authenticators, and "platform" limits it to the device's own authenticator. Any other
        // value, including null or "all", leaves authSelection null so that either kind is
        // allowed.
        if(AUTHENTICATOR_TYPE.CROSS_PLATFORM.toString().equalsIgnoreCase(attachment)) {
            Log.i("AuthFido", "Using CROSS_PLATFORM Authenticator");
            authSelection = new AuthenticatorSelectionCriteria.Builder()
                    .setAttachment(Attachment.CROSS_PLATFORM)
                    .build();
        } else if (AUTHENTICATOR_TYPE.PLATFORM.toString().equalsIgnoreCase(attachment)) {
            Log.i("AuthFido", "Using PLATFORM Authenticator");
            authSelection = new AuthenticatorSelectionCriteria.Builder()
                    .setAttachment(Attachment.PLATFORM)
                    .build();
        } else {
            Log.i("AuthFido", "Using Both Cross Platform And Platform Authenticator");
        }

        // Only rp, user, challenge, algorithms and the optional attachment are set. No timeout,
        // exclusion list or attestation preference is passed on.
        builder = new PublicKeyCredentialCreationOptions.Builder()
                .setRp(rp)
                .setUser(userEntity)
                .setChallenge(challenge)
                .setParameters(pubKeyPramList)
                .setAuthenticatorSelection(authSelection);


        PublicKeyCredentialCreationOptions options = builder.build();

        // A task failure is reported to errorListener. If Play Services returns a null
        // intent, neither listener is called.
        Fido.getFido2ApiClient(context).getRegisterPendingIntent(options)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
            @Override
            public void onSuccess(PendingIntent pendingIntent) {
                if (pendingIntent != null) {

                    try {
                        // The result comes back through the host Activity's onActivityResult with
                        // REQUEST_CODE_REGISTER, which routes it to the attestation branch of
                        // handleOnActivityResult.
                        context.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_REGISTER, null,
                                0, 0, 0);
                        Log.i("AuthFido", "Register request is sent out");
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        Log.e("AuthFido", "Error launching pending intent for register request", e);
                        // If launching fails, the failure is reported through errorListener, so
                        // the caller still gets a callback.
                        errorListener.onErrorResponse(new VolleyError("Error launching pending intent for register request"));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("AuthFido", "Error creating pending intent for register request", e);
                errorListener.onErrorResponse(new VolleyError(e));
            }
        });

    }

    /**
     * Posts the encoded attestation to the registration verify endpoint with the current
     * flow-state, bearer and device headers. The server's reply goes straight to the caller's
     * listeners.
     */
    private void verifyChallengeRegistration(Activity activity,
                                                    AttestationVerifyRequest request,
                                                    final Response.Listener<JSONObject> successListener,
                                                    Response.ErrorListener errorListener) {

        JSONObject params = AuthCoreUtil.objectToJSONObject(request);
        String url = baseServerUrl;

        Map<String, String> requestHeaders = new HashMap<>();
        if(xFlowState!=null && xFlowState.trim().length()>0) requestHeaders.put("X-Flow-State", xFlowState);
        requestHeaders.put("Authorization", "Bearer " + bearerToken);
        requestHeaders.put("X-DEVICE-TAG" , deviceTag);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_REG_CHALLENGE_VERIFY);
        endPoint.setRequestPayloadParameters(params);
        endPoint.setRequestHeaders(requestHeaders);
        apiRequest.sendRequest(activity, endPoint, successListener, errorListener);
    }


    /**
     * Continues registration or sign-in after the Play Services screen closes. The checks run in
     * order: a result code other than OK, then an error extra, then the request code. A request
     * code that is neither 0 nor 1 calls no listener.
     */
    public void handleOnActivityResult(final Activity activity,int requestCode, int resultCode, Intent data,
                                       final Response.Listener<JSONObject> successListener,
                                        Response.ErrorListener errorListener) {
        // For example, RESULT_CANCELED gives "Operation is cancelled", and a result code of 2
        // gives "Operation failed, with resultCode 2".
        if (resultCode != Activity.RESULT_OK) {
            if(resultCode == Activity.RESULT_CANCELED){
                Log.e(TAG, "Operation is cancelled");
                errorListener.onErrorResponse(new VolleyError("Operation is cancelled"));
            }else{
                String message = "Operation failed, with resultCode " + resultCode;
                Log.e(TAG, message);
                errorListener.onErrorResponse(new VolleyError(message));
            }
        } else if (data.hasExtra(Fido.FIDO2_KEY_ERROR_EXTRA)) {
            Log.d(TAG, "Received error response from Google Play Services FIDO2 API");
            // The authenticator error travels as serialized bytes in the extra. requireNonNull
            // throws if the key is present but holds no byte array.
            AuthenticatorErrorResponse errorResponse =
                    AuthenticatorErrorResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_ERROR_EXTRA)));
            Log.e(TAG, "Operation failed\nError Message : \n" + errorResponse.getErrorMessage() +
                    "Error Code : \n" + errorResponse.getErrorCode());

            JSONObject params = new JSONObject();
            Gson gson = new Gson();
            try {
                // Whatever error Play Services returned, the caller gets the
                // FIDO_CREDENTIAL_NOT_FOUND_ERROR code and message. The Play Services message and
                // code go only to the log.
                params.put("errorCode", AuthFidoConstants.AuthHubErrors.FIDO_CREDENTIAL_NOT_FOUND_ERROR.getCode());
                params.put("errorMessage", AuthFidoConstants.AuthHubErrors.FIDO_CREDENTIAL_NOT_FOUND_ERROR.getMessage());
                // Reads back the challenge response that getChallengeAuthentication stored on the
                // Activity's intent, under the same key. Only that step stores it, so when the
                // extra is absent the exception is logged and the error goes out without "data".
                params.put("data", new JSONObject((activity.getIntent().getExtras().getString(""))));
            } catch(Exception e) {
                Log.e(TAG, "Failed to create JSON Object with exception " + e.getMessage());
            }
            // The JSON is wrapped in a NetworkResponse, so the caller can read it from
            // error.networkResponse.data the same way as a server error body.
            NetworkResponse networkResponse = new NetworkResponse(params.toString().getBytes());
            errorListener.onErrorResponse(new VolleyError(networkResponse));
        } else if (requestCode == REQUEST_CODE_REGISTER) {
            Log.d(TAG, "Received register response from Google Play Services FIDO2 API");
            AuthenticatorAttestationResponse attestationResponse = null;
            attestationResponse = AuthenticatorAttestationResponse.deserializeFromBytes(
                    Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)));
            try {
                AttestationVerifyRequest attestationVerifyRequest = new AttestationVerifyRequest();
                // Decodes the client data bytes into JSON so that documentDomain, the host name of
                // the base URL, can be added before the data is sent to the server.
                String clientJSON = new String(attestationResponse.getClientDataJSON());
                JSONObject jsonObject = new JSONObject(clientJSON);
                jsonObject.put("documentDomain", AuthCoreUtil.getHostName(baseServerUrl));
                // This field is re-encoded without NO_PADDING, so it can end in "=" or "==" as its
                // length requires. For example, 100 bytes of JSON give 136 characters with two
                // "=". The other binary fields are sent unpadded.
                String attestClientDataJSONStr = new String(android.util.Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE));
                // id and rawId are both set to the same key handle, encoded as URL-safe Base64
                // with no padding and no line breaks.
                attestationVerifyRequest.setId(new String(android.util.Base64.encode(attestationResponse.getKeyHandle(),
                        android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING)));
                attestationVerifyRequest.setRawId(new String(android.util.Base64.encode(attestationResponse.getKeyHandle(),
                        android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING)));
                AttestationVerify attestationVerify = new AttestationVerify();
                attestationVerify.setAttestationObject(android.util.Base64.encodeToString(attestationResponse.getAttestationObject(),
                        android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING));
                attestationVerify.setClientDataJSON(attestClientDataJSONStr);
                attestationVerifyRequest.setResponse(attestationVerify);
                // After posting, the server's verify reply reaches successListener or
                // errorListener.
                attestationVerifyRequest.setType("public-key");
                attestationVerifyRequest.setFidoCredType(fidoAuthenticatorType);
                verifyChallengeRegistration(activity, attestationVerifyRequest, successListener, errorListener);

            } catch (Exception e) {
                // Exceptions from parsing or encoding are only printed, so in that case neither
                // listener is called.
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_CODE_SIGN) {
            Log.d(TAG, "Received sign response from Google Play Services FIDO2 API");
            AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
            authenticatorAssertionResponse = AuthenticatorAssertionResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)));
            AssertionVerifyRequest assertionVerifyRequest = new AssertionVerifyRequest();
            AssertionVerify assertionVerify = new AssertionVerify();
            // Client data, authenticator data, signature and key handle are all encoded as
            // URL-safe Base64 with no line breaks or padding.
            assertionVerify.setClientDataJSON(new String(android.util.Base64.encode(Objects.requireNonNull(authenticatorAssertionResponse.getClientDataJSON()),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setAuthenticatorData(new String(android.util.Base64.encode(authenticatorAssertionResponse.getAuthenticatorData(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setSignature(new String(android.util.Base64.encode(authenticatorAssertionResponse.getSignature(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            String keyHandle = new String(android.util.Base64.encode(authenticatorAssertionResponse.getKeyHandle(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
            // The same encoded key handle is used as userHandle, id and rawId.
            assertionVerify.setUserHandle(keyHandle);
            assertionVerifyRequest.setResponse(assertionVerify);
            assertionVerifyRequest.setId(keyHandle);
            assertionVerifyRequest.setRawId(keyHandle);
            assertionVerifyRequest.setType("public-key");
            verifyChallengeAuthentication(activity, assertionVerifyRequest, successListener, errorListener);
        }
    }


    /**
     * Starts sign-in. It sends the host name, user name and credential type for a challenge, and
     * the final result comes from verifyChallengeAuthentication after handleOnActivityResult.
     */
    public void authenticate(final Activity context, String userName, final Response.Listener successListener,
                                           Response.ErrorListener errorListener) {
        AssertionOptionsRequest request = new AssertionOptionsRequest();
        request.setDocumentDomain(AuthCoreUtil.getHostName(baseServerUrl));
        request.setUserName(userName);
        request.setFidoCredType(fidoAuthenticatorType);
        getChallengeAuthentication(context, request, successListener, errorListener);
    }

    private void getChallengeAuthentication(final Activity context,
                                            AssertionOptionsRequest request,
                                                   final Response.Listener successListener,
                                                   final Response.ErrorListener errorListener) {

        String url = baseServerUrl;

        JSONObject params = AuthCoreUtil.objectToJSONObject(request);

        Map<String, String> requestHeaders = new HashMap<>();
        if(xFlowState!=null && xFlowState.trim().length()>0) requestHeaders.put("X-Flow-State", xFlowState);
        requestHeaders.put("Authorization", "Bearer " + bearerToken);
        requestHeaders.put("X-DEVICE-TAG" , deviceTag);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_AUTH_CHALLENGE_GEN);
        endPoint.setRequestPayloadParameters(params);
        endPoint.setRequestHeaders(requestHeaders);
        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                AssertionOptionsResponse options = null;

                Gson gson = new Gson();
                try {
                    // The full challenge response is stored on the Activity's intent before
                    // parsing. The error branch of handleOnActivityResult returns it to the caller
                    // as "data".
                    context.getIntent().putExtra("", response.toString());
                    // Unlike registration, this response must contain both "flowState" and "data".
                    // If either is missing, the error goes to errorListener and nothing is
                    // launched.
                    xFlowState = response.getString("flowState");
                    JSONObject data = response.getJSONObject("data");
                    options = gson.fromJson(data.toString(), AssertionOptionsResponse.class);

                } catch (JSONException e) {
                    Log.e(TAG, "Failed to parse Get Auth Challenge Response");
                    errorListener.onErrorResponse(new VolleyError("Failed to parse Get Auth Challenge Response"));
                    return;
                }
                fidoAuthentication(context, options, successListener, errorListener);
            }
        },errorListener);
    }

    public static void fidoAuthentication(final Activity context, AssertionOptionsResponse message,
                                          final Response.Listener<JSONObject> successListener,
                                          final Response.ErrorListener errorListener) {

        // Decodes the server challenge into the bytes that the authenticator signs. On the
        // transaction paths these are the UTF-8 bytes of challenge, "~" and transaction data. For
        // example, "abc~x" gives 5 bytes.
        byte[] challenge = android.util.Base64.decode(message.getChallenge(), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING);
        List<PublicKeyCredentialDescriptor> allowedKeys = null;
        // Each allowed credential becomes one descriptor with its id decoded from URL-safe Base64.
        // A null allowCredentials list would throw here.
        Iterator<AllowCredential> iterator = message.getAllowCredentials().iterator();
        allowedKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            AllowCredential allowCredential = iterator.next();
            byte[] credId = android.util.Base64.decode(allowCredential.getId(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
            List<Transport> transportsList = null;
            // When the server gives no transports, the descriptor gets null instead of an empty
            // list.
            if (allowCredential.getTransports() != null) {
                List<String> stringList = allowCredential.getTransports();
                transportsList = new ArrayList<>();
                for (String strTransport : stringList) {
                    try {
                        transportsList.add(Transport.fromString(strTransport));
                    } catch (Transport.UnsupportedTransportException e) {
                        // A transport string that Transport.fromString does not recognise is
                        // mapped to INTERNAL, so one unknown entry does not fail the request.
                        transportsList.add(Transport.INTERNAL);
                    }
                }

            }
            allowedKeys.add(new PublicKeyCredentialDescriptor(PublicKeyCredentialType.PUBLIC_KEY.toString(), credId, transportsList));
        }

        // The server's rpId is read and then replaced, so sign-in always asks Play Services for
        // CUSTOM_RP_DOMAIN.
        String rpId = message.getRpId();
        rpId = CUSTOM_RP_DOMAIN;

        final PublicKeyCredentialRequestOptions options = new PublicKeyCredentialRequestOptions.Builder()
                .setRpId(rpId)
                .setChallenge(challenge)
                .setAllowList(allowedKeys)
                .build();

        Fido.getFido2ApiClient(context)
                .getSignPendingIntent(options)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                    @Override
                    public void onSuccess(PendingIntent fidoPendingIntent) {
                        // A null pending intent returns without calling either listener.
                        if (fidoPendingIntent == null) {
                            return;
                        } else {
                            try {
                                Log.d("AuthFido", "launching Fido2 Pending Intent");
                                context.startIntentSenderForResult(fidoPendingIntent.getIntentSender(),
                                        REQUEST_CODE_SIGN, null, 0, 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("AuthFido", "Error creating pending intent for sign request", e);
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
    }

    /**
     * Posts the encoded assertion to the sign-in verify endpoint. It is the only request that also
     * sends the remember-this-device header.
     */
    private void verifyChallengeAuthentication(Activity activity,  AssertionVerifyRequest request, final Response.Listener<JSONObject> successListener,
                                                      Response.ErrorListener errorListener) {
        JSONObject params = AuthCoreUtil.objectToJSONObject(request);
        String url = baseServerUrl;

        Map<String, String> requestHeaders = new HashMap<>();
        if(xFlowState!=null && xFlowState.trim().length()>0) requestHeaders.put("X-Flow-State", xFlowState);
        requestHeaders.put("Authorization", "Bearer " + bearerToken);
        requestHeaders.put("X-DEVICE-TAG" , deviceTag);
        requestHeaders.put("remember-this-device", rememberThisDevice);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_AUTH_CHALLENGE_VERIFY);
        endPoint.setRequestPayloadParameters(params);
        endPoint.setRequestHeaders(requestHeaders);
        apiRequest.sendRequest(activity, endPoint, successListener, errorListener);
    }


    /**
     * Transaction-signing variant of authenticate. It requests a challenge from the transaction
     * endpoint, and the data to be signed is added to the challenge on the client.
     */
    private void signTransaction(Activity context, String userName, String transactionData,
                                           final Response.Listener successListener,
                                           Response.ErrorListener errorListener) {
        AssertionOptionsRequest request = new AssertionOptionsRequest();
        request.setDocumentDomain(AuthCoreUtil.getHostName(baseServerUrl));
        request.setUserName(userName);
        request.setFidoCredType(fidoAuthenticatorType);
        getChallengeForTransactionSigning(context, request, transactionData, successListener, errorListener);
    }

    private void getChallengeForTransactionSigning(final Activity context,
                                                          AssertionOptionsRequest request,
                                                          final String transactionData,
                                                          final Response.Listener successListener,
                                                          final Response.ErrorListener errorListener) {

        String url = baseServerUrl;

        // This request sends no X-Flow-State header, and its response does not update xFlowState.
        JSONObject requestParams = AuthCoreUtil.objectToJSONObject(request);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + bearerToken);
        headers.put("X-DEVICE-TAG" , deviceTag);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_TXN_SIGN_CHALLENGE_GEN);
        endPoint.setRequestPayloadParameters(requestParams);
        endPoint.setRequestHeaders(headers);
        apiRequest.sendRequest(context, endPoint, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                AssertionOptionsResponse options = null;

                Gson gson = new Gson();
                // Here the options are read from the top level of the response, not from a "data"
                // wrapper.
                options = gson.fromJson(response.toString(), AssertionOptionsResponse.class);

                // The challenge actually signed is the server challenge and the transaction data
                // joined by "~", encoded as UTF-8 and then URL-safe Base64 without padding or line breaks.
                // For example, challenge "c2Vy" and data "pay:10" give "c2Vy~pay:10". That is 11
                // bytes, which encode to 15 characters instead of the padded 16.
                String challenge = options.getChallenge() + "~" + transactionData;
                options.setChallenge(android.util.Base64.encodeToString(challenge.getBytes(StandardCharsets.UTF_8), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP));
                fidoAuthentication(context, options, successListener, errorListener);
            }
        },errorListener);
    }

    /**
     * Posts the transaction assertion to the transaction verify endpoint, with only the bearer and
     * device headers.
     */
    private void verifyChallengeAuthenticationForTransactionSigning(Activity activity,  AssertionVerifyRequest request,
                                                                           final Response.Listener<JSONObject> successListener,
                                                                           Response.ErrorListener errorListener) {
        JSONObject params = AuthCoreUtil.objectToJSONObject(request);
        String url = baseServerUrl;

        Map<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", "Bearer " + bearerToken);
        requestHeaders.put("X-DEVICE-TAG" , deviceTag);
        AHBasicEndPoint endPoint = new AHBasicEndPoint(url, AHUrlPath.API_TXN_SIGN_CHALLENGE_VERIFY);
        endPoint.setRequestPayloadParameters(params);
        endPoint.setRequestHeaders(requestHeaders);
        apiRequest.sendRequest(activity, endPoint, successListener, errorListener);
    }

    /**
     * Transaction-signing counterpart of the public result handler. It only accepts
     * REQUEST_CODE_SIGN results, so any other request code calls no listener.
     */
    private void handleOnActivityResult(Activity activity,int requestCode, int resultCode, Intent data,
                                               final String transactionData,
                                               final Response.Listener<JSONObject> successListener,
                                               Response.ErrorListener errorListener) {
        if (resultCode != Activity.RESULT_OK) {
            if(resultCode == Activity.RESULT_CANCELED){
                Log.e(TAG, "Operation is cancelled");
                errorListener.onErrorResponse(new VolleyError("Operation is cancelled"));
            }else{
                String message = "Operation failed, with resultCode " + resultCode;
                Log.e(TAG, message);
                errorListener.onErrorResponse(new VolleyError(message));
            }
        } else if (data.hasExtra(Fido.FIDO2_KEY_ERROR_EXTRA)) {
            Log.d(TAG, "Received error response from Google Play Services FIDO2 API");
            AuthenticatorErrorResponse errorResponse =
                    AuthenticatorErrorResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_ERROR_EXTRA)));
            // Unlike the sign-in handler, this one passes the Play Services error message and code
            // to the caller as the error text.
            String message = "Operation failed\nError Message : \n" + errorResponse.getErrorMessage() +
                    "Error Code : \n" + errorResponse.getErrorCode();
            Log.e(TAG, message);

            errorListener.onErrorResponse(new VolleyError(message));
        } else if (requestCode == REQUEST_CODE_SIGN) {
            Log.d(TAG, "Received sign response from Google Play Services FIDO2 API");
            AuthenticatorAssertionResponse authenticatorAssertionResponse =
                    AuthenticatorAssertionResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)));
            AssertionVerifyRequestWithTransactionData assertionVerifyRequest = new AssertionVerifyRequestWithTransactionData();
            AssertionVerify assertionVerify = new AssertionVerify();
            assertionVerify.setClientDataJSON(new String(android.util.Base64.encode(Objects.requireNonNull(authenticatorAssertionResponse.getClientDataJSON()),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setAuthenticatorData(new String(android.util.Base64.encode(authenticatorAssertionResponse.getAuthenticatorData(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setSignature(new String(android.util.Base64.encode(authenticatorAssertionResponse.getSignature(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            String keyHandle = new String(android.util.Base64.encode(authenticatorAssertionResponse.getKeyHandle(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
            assertionVerify.setUserHandle(keyHandle);
            assertionVerifyRequest.setResponse(assertionVerify);
            assertionVerifyRequest.setId(keyHandle);
            assertionVerifyRequest.setRawId(keyHandle);
            assertionVerifyRequest.setType("public-key");
            // The transaction data is sent next to the assertion, so the server can rebuild the
            // combined challenge it expects to be signed.
            assertionVerifyRequest.setTransactionData(transactionData);
            verifyChallengeAuthenticationForTransactionSigning(activity, assertionVerifyRequest, successListener, errorListener);
        }
    }

    /**
     * Starts transaction signing from a challenge the caller already holds, without contacting the
     * server. It launches the sign screen, and the caller then reads the result with the public
     * handleOnActivityResult overload that takes transactionData.
     */
    public void signTransaction(final Activity context,
                                AssertionOptionsResponse responseChallenge,
                                final String transactionData) {

        // Uses the same combined encoding as the server-driven path and changes responseChallenge
        // in place. The next line decodes it straight back, so the challenge bytes given to Play
        // Services are the UTF-8 bytes of the joined string.
        String challenge = responseChallenge.getChallenge() + "~" + transactionData;
        responseChallenge.setChallenge(android.util.Base64.encodeToString(challenge.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP));

        byte[] challengeByte = android.util.Base64.decode(responseChallenge.getChallenge(), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING);
        List<PublicKeyCredentialDescriptor> allowedKeys = null;
        Iterator<AllowCredential> iterator = responseChallenge.getAllowCredentials().iterator();
        allowedKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            AllowCredential allowCredential = iterator.next();
            // No transports are passed for these credentials, so transport hints from the server
            // are ignored on this path.
            byte[] credId = android.util.Base64.decode(allowCredential.getId(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
            allowedKeys.add(new PublicKeyCredentialDescriptor(PublicKeyCredentialType.PUBLIC_KEY.toString(), credId, null));
        }
        String rpId =  CUSTOM_RP_DOMAIN;
        final PublicKeyCredentialRequestOptions options = new PublicKeyCredentialRequestOptions.Builder()
                .setRpId(rpId)
                .setChallenge(challengeByte)
                .setAllowList(allowedKeys)
                .build();

        // Only a success listener is attached, so a failed task, a null pending intent or a launch
        // exception produces no callback.
        Fido.getFido2ApiClient(context)
                .getSignPendingIntent(options)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                    @Override
                    public void onSuccess(PendingIntent fidoPendingIntent) {
                        if (fidoPendingIntent == null) {
                            return;
                        } else {
                            try {
                                Log.d(TAG, "launching Fido2 Pending Intent");
                                context.startIntentSenderForResult(fidoPendingIntent.getIntentSender(),
                                        REQUEST_CODE_SIGN, null, 0, 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the verify request for the caller to send. It returns null for a result code other
     * than OK, for a Play Services error extra, and for any request code except REQUEST_CODE_SIGN.
     * In those cases the reason is only logged, so callers must check for null.
     */
    public AssertionVerifyRequestWithTransactionData handleOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                              String transactionData){
        AssertionVerifyRequestWithTransactionData assertionVerifyRequest = null;
        if (resultCode != Activity.RESULT_OK) {
            if(resultCode == Activity.RESULT_CANCELED){
                Log.e(TAG, "Operation is cancelled");
            }else{
                String message = "Operation failed, with resultCode " + resultCode;
                Log.e(TAG, message);
            }
        } else if (data.hasExtra(Fido.FIDO2_KEY_ERROR_EXTRA)) {
            Log.d(TAG, "Received error response from Google Play Services FIDO2 API");
            AuthenticatorErrorResponse errorResponse =
                    AuthenticatorErrorResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_ERROR_EXTRA)));
            String message = "Operation failed\nError Message : \n" + errorResponse.getErrorMessage() +
                    "Error Code : \n" + errorResponse.getErrorCode();
            Log.e(TAG, message);

        } else if (requestCode == REQUEST_CODE_SIGN) {
            Log.d(TAG, "Received sign response from Google Play Services FIDO2 API");
            AuthenticatorAssertionResponse authenticatorAssertionResponse =
                    AuthenticatorAssertionResponse.deserializeFromBytes(Objects.requireNonNull(data.getByteArrayExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA)));
            assertionVerifyRequest = new AssertionVerifyRequestWithTransactionData();
            AssertionVerify assertionVerify = new AssertionVerify();
            assertionVerify.setClientDataJSON(new String(android.util.Base64.encode(Objects.requireNonNull(authenticatorAssertionResponse.getClientDataJSON()),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setAuthenticatorData(new String(android.util.Base64.encode(authenticatorAssertionResponse.getAuthenticatorData(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            assertionVerify.setSignature(new String(android.util.Base64.encode(authenticatorAssertionResponse.getSignature(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING)));
            String keyHandle = new String(android.util.Base64.encode(authenticatorAssertionResponse.getKeyHandle(),
                    android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
            assertionVerify.setUserHandle(keyHandle);
            assertionVerifyRequest.setResponse(assertionVerify);
            assertionVerifyRequest.setId(keyHandle);
            assertionVerifyRequest.setRawId(keyHandle);
            assertionVerifyRequest.setType("public-key");
            // The transaction data given here should match the data used when launching, because
            // the signed challenge was built from it.
            assertionVerifyRequest.setTransactionData(transactionData);

        }
        return assertionVerifyRequest;
    }

    /**
     * Returns 16 bytes from SecureRandom, for a challenge made on the client. The server-driven
     * flows above use the server's challenge instead.
     */
    @Deprecated
    public static byte[] challenge() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] challenge = new byte[16];
        secureRandom.nextBytes(challenge);
        return challenge;
    }
    
    /**
     * Reads the app_version string resource through the given Context.
     */
    public static String getVersion(Context context) {
        return context.getString(R.string.app_version);
    }

}
