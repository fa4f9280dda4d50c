/*
 * Builds JSON requests for login, registration, verification codes, password reset, contact
 * messages and SSO option lookup, and sends each one through the binder SDK. Every public
 * operation creates a JsonRequest with a command name and a fresh random request id, adds its data
 * items, and passes it to MxBinderSdk.sendRequest with a listener. The listener turns the response
 * into an onCompleted or onError call on an Interactor.Callback. Two pieces of state are shared by
 * the methods: the SDK instance fetched once at construction, and an optional login hook. On a
 * successful login the hook receives the caller's callback instead of this class completing that
 * callback itself. Two private helpers hold the request building shared by the password reset and
 * QR-token registration entry points.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.SsoOption;
import com.belrazo.binder.model.util.CollectionUtil;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import ext.org.apache.commons.lang3.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginInteractorImpl implements LoginInteractor {
    /**
     * Log tag taken from the class's simple name. It is used by every Log call below, so the log
     * output can be filtered by class.
     */
    private final static String TAG = LoginInteractorImpl.class.getSimpleName();

    /**
     * Fixed once in each constructor from SdkFactory and never reassigned. The guarded methods
     * throw IllegalStateException when it is null, before building a request. The unguarded
     * methods dereference it directly.
     */
    private final MxBinderSdk binderSdk;
    /**
     * Optional step run after a successful login. It stays null when the no-argument constructor
     * is used. Only the LOGIN-sending methods consult it, and they pass it the caller's callback
     * as its result. When it is set, this class never completes the caller's callback on login
     * success, so the hook must do that. Registration, verification and reset responses bypass it
     * entirely.
     */
    private Interactor.Callback<Interactor.Callback<Void>> loginCallback = null;

    /**
     * Without a login hook, successful logins complete the caller's callback directly with a null
     * result.
     */
    public LoginInteractorImpl() {
        binderSdk = SdkFactory.getBinderSdk();
    }

    /**
     * With a login hook, every successful LOGIN response is routed to the hook. The hook is handed
     * the caller's callback to finish once its own work is done.
     */
    public LoginInteractorImpl(Interactor.Callback<Interactor.Callback<Void>> loginCallback) {
        this.loginCallback = loginCallback;
        binderSdk = SdkFactory.getBinderSdk();
    }

    @Override
    public boolean isLoggedIn() {
        // A missing SDK is reported as an exception rather than treated as "not logged in".
        // Callers cannot get false just because the SDK is absent.
        if (binderSdk == null) {
            throw new IllegalStateException("SDK cannot be null");
        }
        return binderSdk.isLoggedIn();
    }

    /**
     * Sends LOGIN with type "facebook" and the provider token. The result arrives later through
     * the listener, not as the method's return value.
     */
    @Override
    public void loginWithFacebookToken(String token, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        // Each call gets its own random UUID, so two identical logins sent back to back still
        // carry distinct request ids.
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "facebook");
        request.addDataItem("token", token);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithFacebookToken(), response={}", response);
                // Success routing takes the hook first. With hook H and callback C, success calls
                // H.onCompleted(C) and C is left for H to finish. Without H, C.onCompleted(null)
                // is called. With neither, nothing happens. Failures go straight to C with the
                // response's error code and description and never reach H.
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Same flow as the Facebook login, with type "google_v3" and the token as the only credential.
     */
    @Override
    public void loginWithGoogleToken(String token, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "google_v3");
        request.addDataItem("token", token);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithFacebookToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends LOGIN with type "weibo". Unlike the token-only logins, it carries the provider's
     * user_id together with the token.
     */
    @Override
    public void loginWithWeibo(String userId, String token, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "weibo");
        request.addDataItem("user_id", userId);
        request.addDataItem("token", token);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithFacebookToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends LOGIN with type "Tencent". Besides user_id and token, it adds oauth_consumer_key, and
     * all three are added even when null or empty.
     */
    @Override
    public void loginWithQQ(String userId, String token, String oAuthConsumerKey, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "Tencent");
        request.addDataItem("user_id", userId);
        request.addDataItem("token", token);
        request.addDataItem("oauth_consumer_key", oAuthConsumerKey);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithFacebookToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends LOGIN with type "user_id", pairing the user id with a token. Success follows the same
     * hook-first routing as the other logins.
     */
    @Override
    public void loginWithUserId(String userId, String token, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "user_id");
        request.addDataItem("user_id", userId);
        request.addDataItem("token", token);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithUserId(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends LOGIN with type "token", carrying a single access token and no user identifier.
     */
    @Override
    public void loginWithAccessToken(String token, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "token");
        request.addDataItem("token", token);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithAccessToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends REGISTER with email, both names, passcode and timezone, each added unconditionally.
     * Success completes the callback with null and does not go through the login hook. Registering
     * therefore never triggers the post-login step here.
     */
    @Override
    public void register(String email, String firstName, String lastName, String passcode, String timeZoneId, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("REGISTER");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", email);
        request.addDataItem("first_name", firstName);
        request.addDataItem("last_name", lastName);
        request.addDataItem("passcode", passcode);
        request.addDataItem("timezone", timeZoneId);

        // The log line lists email, names and timezone but not the passcode.
        Log.d(TAG, "register(), email={}, fn={}, ln={}, tz={}", email, firstName, lastName, timeZoneId);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithFacebookToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Same REGISTER command as the overload above. verification_code is included only when
     * StringUtils.isEmpty reports it non-empty, so both null and "" omit the key. The certificate
     * argument is sent under the "passcode" key.
     */
    @Override
    public void register(String email, String verificationCode, String firstName, String lastName,
                         String certificate, String timeZoneId, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("REGISTER");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", email);
        if (!StringUtils.isEmpty(verificationCode)) {
            request.addDataItem("verification_code", verificationCode);
        }
        request.addDataItem("first_name", firstName);
        request.addDataItem("last_name", lastName);
        request.addDataItem("passcode", certificate);
        request.addDataItem("timezone", timeZoneId);

        Log.d(TAG, "register(), email={}, fn={}, ln={}, tz={}", email, firstName, lastName, timeZoneId);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "register(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * REGISTER variant in which email, phone_number, title and invitation_token are each optional.
     * first_name, last_name, passcode and timezone are always sent. The method does not require
     * email or phone, so a request with neither is still sent.
     */
    @Override
    public void registerWithToken(String email,
                                  String phoneNumber,
                                  String passcode,
                                  String invitationToken,
                                  String firstName,
                                  String lastName,
                                  String title,
                                  String timezone,
                                  final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("REGISTER");
        request.setRequestId(UUID.randomUUID().toString());
        // TextUtils.isEmpty is true for null and for zero length. Either value leaves the key out
        // of the request rather than sending an empty string.
        if (!TextUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addDataItem("phone_number", phoneNumber);
        }
        if (!TextUtils.isEmpty(title)) {
            request.addDataItem("title", title);
        }
        if (!TextUtils.isEmpty(invitationToken)) {
            request.addDataItem("invitation_token", invitationToken);
        }
        request.addDataItem("first_name", firstName);
        request.addDataItem("last_name", lastName);
        request.addDataItem("passcode", passcode);
        request.addDataItem("timezone", timezone);
        Log.d(TAG, "registerWithInvitationToken(), email={}, phone={}, fn={}, ln={}, tz={}", email, phoneNumber, firstName, lastName, timezone);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "register(), resp={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends LOGIN with type "email", passing email and password as given without any emptiness
     * checks.
     */
    @Override
    public void loginWithEmail(String email, String password, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "email");
        request.addDataItem("email", email);
        request.addDataItem("password", password);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithEmail(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * This overload always throws UnsupportedOperationException. It sends no request and never
     * invokes the callback.
     */
    @Override
    public void loginWithEmail(String email, String phoneNumber, String password, String deviceId, Interactor.Callback<Void> callback) {
        throw new UnsupportedOperationException("The login model is deprecated!");
    }

    /**
     * Sends LOGIN with type "client", using client_id, secret and unique_id. org_id is optional.
     * Success uses the same hook-first routing as the other logins.
     */
    @Override
    public void loginWithOrgId(String clientId, String secret, String orgId, String uniqueId, final Interactor.Callback<Void> callback) {
        Log.d(TAG, "loginWithOrgId() called ");

        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }
        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "client");
        request.addDataItem("client_id", clientId);
        request.addDataItem("secret", secret);
        request.addDataItem("unique_id", uniqueId);

        // A null or empty orgId leaves org_id out of the request. loginWithUniqueId depends on
        // this by passing null.
        if (!StringUtils.isEmpty(orgId)) {
            request.addDataItem("org_id", orgId);
        }

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithOrgId(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Delegates with a null orgId, so the request is the client login without org_id. The login
     * hook still applies on success.
     */
    @Override
    public void loginWithUniqueId(String clientId, String secret, String uniqueId, Interactor.Callback<Void> callback) {
        loginWithOrgId(clientId, secret, null, uniqueId, callback);
    }

    /**
     * Sends VERIFY_EMAIL with only the email. The callback is invoked without a null check in both
     * branches, so callers must pass one.
     */
    @Override
    public void verifyEmail(String email, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("VERIFY_EMAIL");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", email);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "verifyEmail(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    callback.onCompleted(null);
                } else {
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Sends VERIFY_EMAIL_CODE with the email and the code the user received. Like verifyEmail, it
     * calls the callback without a null check.
     */
    @Override
    public void verifyEmailCode(String email, String verificationCode, final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("VERIFY_EMAIL_CODE");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", email);
        request.addDataItem("verification_code", verificationCode);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "verifyEmailCode(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    callback.onCompleted(null);
                } else {
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Sends CONTACT_US with the sender's email, name and message text. The failure warning sits
     * inside the callback null check, so with no callback a failure is only visible in the debug
     * response log.
     */
    @Override
    public void contactUs(String userEmail, String userName, String message, final Interactor.Callback<Void> callback) {
        Log.d(TAG, "contactUs(), email={}, name={}, message={}", userEmail, userName, message);
        JsonRequest request = new JsonRequest("CONTACT_US");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("email", userEmail);
        request.addDataItem("name", userName);
        request.addDataItem("message", message);

        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "contactUs(), response={}", response.toString());
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        Log.w(TAG, "contactUs(), errorCode={}, description={}",
                                response.getErrorCode(), response.getErrorDescription());
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Uses the same RESET_PASSWORD command as submitPasswordReset, but carries at most an email.
     * There is no password, token or verification code. An empty email sends the request with no
     * data items at all.
     */
    @Override
    public void sendPasswordResetLink(String email, final Interactor.Callback<Void> callback) {
        Log.d(TAG, "sendPasswordResetLink(), email={}", email);
        JsonRequest request = new JsonRequest("RESET_PASSWORD");
        request.setRequestId(UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "sendPasswordResetLink(), response={}", response.toString());
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        Log.w(TAG, "sendPasswordResetLink(), errorCode={}, description={}",
                                response.getErrorCode(), response.getErrorDescription());
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends RESEND_INVITATION_EMAIL. The email is optional and is omitted when null or empty, as
     * judged by StringUtils.isEmpty.
     */
    @Override
    public void resendConfirmationEmail(String email, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("RESEND_INVITATION_EMAIL");
        request.setRequestId(UUID.randomUUID().toString());
        if (!StringUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }
        Log.d(TAG, "resendConfirmationEmail: email={}", email);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "resendConfirmationEmail: response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends RESEND_INVITATION_SMS. phone_number is omitted when null or empty, as judged by
     * TextUtils.isEmpty.
     */
    @Override
    public void resendConfirmationSms(String phoneNumber, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("RESEND_INVITATION_SMS");
        request.setRequestId(UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addDataItem("phone_number", phoneNumber);
        }
        Log.d(TAG, "resendConfirmationSms: phoneNumber={}", phoneNumber);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "resendConfirmationSms: response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Code-based reset. isPhone chooses which key carries emailOrPhone. For example, with isPhone
     * true the map becomes phone_number → emailOrPhone plus verification_code → code, and the
     * email key is absent. The map then goes to submitPasswordReset, which adds the new password.
     */
    @Override
    public void resetPassword(String emailOrPhone, boolean isPhone, String verificationCode, String newPassword, Interactor.Callback<Void> callback) {
        // The initial capacity of 2 matches the two entries put below.
        ArrayMap<String, String> keyValues = new ArrayMap<>(2);
        keyValues.put(isPhone ? "phone_number" : "email", emailOrPhone);
        keyValues.put("verification_code", verificationCode);
        submitPasswordReset(keyValues, newPassword, callback);
    }

    /**
     * Token-based reset. The only credential is "token", and submitPasswordReset adds the new
     * password.
     */
    @Override
    public void resetPassword(String token, String newPassword, Interactor.Callback<Void> callback) {
        ArrayMap<String, String> keyValues = new ArrayMap<>(1);
        keyValues.put("token", token);
        submitPasswordReset(keyValues, newPassword, callback);
    }

    /**
     * Shared RESET_PASSWORD sender for both resetPassword overloads. Each map entry becomes a data
     * item, then "password" is appended. A null value in the map is still added under its key.
     * Success is judged by isRequestSuccess, not by comparing code types.
     */
    private void submitPasswordReset(Map<String, String> keyValues, String newPassword, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("RESET_PASSWORD");
        request.setRequestId(UUID.randomUUID().toString());
        for (String key : keyValues.keySet()) {
            request.addDataItem(key, keyValues.get(key));
        }
        request.addDataItem("password", newPassword);
        // Only the key names are logged. The verification code, token and new password values stay
        // out of the log.
        Log.d(TAG, "resetPassword, keys={}", keyValues.keySet());
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "resetPassword(), resp={}", response.toString());
            // With no callback, the response is logged and then dropped.
            if (callback == null) {
                return;
            }

            if (response.isRequestSuccess()) {
                callback.onCompleted(null);
            } else {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        });
    }

    /**
     * Local-user login in which email, phone_number and client_id are optional and password is
     * always sent. Passing both email and phone sends both keys. The force argument is not read by
     * this method. Success follows the hook-first routing.
     */
    @Override
    public void loginWithLocal(String email, String phoneNumber,
                               String password, String clientId, boolean force,
                               final Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "local_user");

        if (!TextUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addDataItem("phone_number", phoneNumber);
        }

        request.addDataItem("password", password);
        if (!TextUtils.isEmpty(clientId)) {
            request.addDataItem("client_id", clientId);
        }
        Log.d(TAG, "loginWithLocal, email={}, phone={}, clientId={}", email, phoneNumber, clientId);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithLocal(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Local-user login that always sends email and password, with client_id added only when
     * non-empty. It checks the SDK before building the request.
     */
    @Override
    public void loginWithLocal(String email, String password, String clientId, final Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "local_user");
        request.addDataItem("email", email);
        request.addDataItem("password", password);
        if (!StringUtils.isEmpty(clientId)) {
            request.addDataItem("client_id", clientId);
        }
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "loginWithEmail(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (loginCallback != null) {
                        loginCallback.onCompleted(callback);
                    } else if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Registers an internal user. It sets is_internal_user to true and no_relation_board to false
     * as Boolean values, adds title only when non-empty, and always adds invitation_token, even
     * when null. The shared helper then adds the identity and code.
     */
    @Override
    public void registerInternalUserWithCode(String emailOrPhone, boolean isPhone, String passcode,
                                             String firstName, String lastName, String title, String invitationToken,
                                             String verificationCode, Interactor.Callback<Void> callback) {
        ArrayMap<String, Object> keyValues = new ArrayMap<>();
        keyValues.put("is_internal_user", true);
        keyValues.put("no_relation_board", false);
        if (!TextUtils.isEmpty(title)) {
            keyValues.put("title", title);
        }
        keyValues.put("invitation_token", invitationToken);
        registerLocalUserWithQrToken(keyValues, emailOrPhone, isPhone, passcode, firstName,
                lastName, verificationCode, callback);
    }

    /**
     * Registers a client user. It sets is_internal_user to false and no_relation_board to true,
     * and always adds qr_token. Apart from these flags and the token, the request matches the
     * internal-user path.
     */
    @Override
    public void registerClientUserWithCode(String emailOrPhone, boolean isPhone, String passcode,
                                           String firstName, String lastName,
                                           String qrToken, String verificationCode, Interactor.Callback<Void> callback) {
        ArrayMap<String, Object> keyValues = new ArrayMap<>();
        keyValues.put("is_internal_user", false);
        keyValues.put("no_relation_board", true);
        keyValues.put("qr_token", qrToken);
        registerLocalUserWithQrToken(keyValues, emailOrPhone, isPhone, passcode, firstName,
                lastName, verificationCode, callback);
    }

    /**
     * Sends REGISTER_LOCAL_USER_WITH_QR_TOKEN for both registration paths, whichever token the
     * caller supplied. Caller-specific entries are copied first. Then either phone_number or email
     * is added depending on isPhone, followed by passcode, first_name, an optional last_name and
     * verification_code. Success completes the callback with null and does not involve the login
     * hook.
     */
    private void registerLocalUserWithQrToken(ArrayMap<String, Object> keyValues,
                                              String emailOrPhone, boolean isPhone,
                                              String passcode, String firstName, String lastName,
                                              String verificationCode, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("REGISTER_LOCAL_USER_WITH_QR_TOKEN");
        request.setRequestId(UUID.randomUUID().toString());
        // Values are Objects, so the Boolean flags are passed through to addDataItem as they are,
        // not converted to strings here.
        for (String key : keyValues.keySet()) {
            request.addDataItem(key, keyValues.get(key));
        }

        if (isPhone) {
            request.addDataItem("phone_number", emailOrPhone);
        } else {
            request.addDataItem("email", emailOrPhone);
        }

        request.addDataItem("passcode", passcode);
        request.addDataItem("first_name", firstName);
        // first_name is always sent, while last_name is dropped when null or empty.
        if (!TextUtils.isEmpty(lastName)) {
            request.addDataItem("last_name", lastName);
        }
        request.addDataItem("verification_code", verificationCode);
        Log.d(TAG, "registerWithToken(), emailOrPhone={}, fn={}, ln={}", emailOrPhone, firstName, lastName);
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "registerWithToken(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends VERIFY_LOCAL_EMAIL_CODE, adding email and code only when each is non-empty. On success
     * the callback receives a BizGroupMember when the response identifies one, and null otherwise.
     */
    @Override
    public void verifyLocalEmailCode(String email, String verificationCode, Interactor.Callback<BizGroupMember> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("VERIFY_LOCAL_EMAIL_CODE");
        request.setRequestId(UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }

        if (!TextUtils.isEmpty(verificationCode)) {
            request.addDataItem("verification_code", verificationCode);
        }

        Log.d(TAG, "verifyLocalEmailCode: req={}", request);
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "verifyLocalEmailCode: response={}", response);
            if (callback == null) {
                return;
            }

            // A failure ends here, and no member is built.
            if (!response.isRequestSuccess()) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
                return;
            }

            // A member is built only when both group_id and group_user_id are non-empty. For
            // example, group_id "g1" with an empty group_user_id completes with null. Success with
            // a null result therefore means verified but with no group membership returned.
            BizGroupMember bizMember = null;
            JsonResponseData dataWithKey = response.getDatas();
            if (dataWithKey != null) {
                String groupId = dataWithKey.stringValueWithKey("group_id");
                String groupUserId = dataWithKey.stringValueWithKey("group_user_id");
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupUserId)) {
                    bizMember = new BizGroupMember(groupId, groupUserId);
                }
            }
            callback.onCompleted(bizMember);
        });
    }

    /**
     * SMS version of verifyLocalEmailCode. It sends VERIFY_LOCAL_SMS_CODE with phone_number and
     * builds the optional BizGroupMember the same way. Unlike the email version, it does not check
     * the SDK for null.
     */
    @Override
    public void verifyLocalSmsCode(String phoneNumber, String verificationCode, Interactor.Callback<BizGroupMember> callback) {
        JsonRequest request = new JsonRequest("VERIFY_LOCAL_SMS_CODE");
        request.setRequestId(UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addDataItem("phone_number", phoneNumber);
        }

        if (!TextUtils.isEmpty(verificationCode)) {
            request.addDataItem("verification_code", verificationCode);
        }

        Log.d(TAG, "verifyLocalSmsCode: req={}", request);
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "verifyLocalSmsCode: response={}", response);
            if (callback == null) {
                return;
            }

            if (!response.isRequestSuccess()) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
                return;
            }

            BizGroupMember bizMember = null;
            JsonResponseData dataWithKey = response.getDatas();
            if (dataWithKey != null) {
                String groupId = dataWithKey.stringValueWithKey("group_id");
                String groupUserId = dataWithKey.stringValueWithKey("group_user_id");
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupUserId)) {
                    bizMember = new BizGroupMember(groupId, groupUserId);
                }
            }
            callback.onCompleted(bizMember);
        });
    }

    /**
     * Sends RESEND_LOCAL_VERIFICATION_CODE_EMAIL. Email and qr_token are each optional, and
     * codeType picks the action. The callback is completed with null on success.
     */
    @Override
    public void sendLocalEmailCode(String email, String qrToken, int codeType, Interactor.Callback<Void> callback) {
        if (binderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        JsonRequest request = new JsonRequest("RESEND_LOCAL_VERIFICATION_CODE_EMAIL");
        request.setRequestId(UUID.randomUUID().toString());
        String action = null;
        // codeType 1 maps to "register" and 2 maps to "reset_password". Any other value, such as 0
        // or 3, leaves action null, so no action key is sent.
        if (codeType == 1) {
            action = "register";
        } else if (codeType == 2) {
            action = "reset_password";
        }

        if (!TextUtils.isEmpty(action)) {
            request.addDataItem("action", action);
        }

        if (!TextUtils.isEmpty(email)) {
            request.addDataItem("email", email);
        }

        if (!TextUtils.isEmpty(qrToken)) {
            request.addDataItem("qr_token", qrToken);
        }

        Log.d(TAG, "sendLocalEmailCode: req={}", request);
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "sendLocalEmailCode: response={}", response);
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            } else {
                if (callback != null) {
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * SMS version of sendLocalEmailCode. It sends RESEND_LOCAL_VERIFICATION_CODE_SMS with
     * phone_number in place of email and maps codeType to an action the same way.
     */
    @Override
    public void sendLocalSmsCode(String phoneNumber, String qrToken, int codeType, Interactor.Callback<Void> callback) {
        JsonRequest request = new JsonRequest("RESEND_LOCAL_VERIFICATION_CODE_SMS");
        request.setRequestId(UUID.randomUUID().toString());
        String action = null;
        if (codeType == 1) {
            action = "register";
        } else if (codeType == 2) {
            action = "reset_password";
        }

        if (!TextUtils.isEmpty(action)) {
            request.addDataItem("action", action);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addDataItem("phone_number", phoneNumber);
        }

        if (!TextUtils.isEmpty(qrToken)) {
            request.addDataItem("qr_token", qrToken);
        }

        Log.d(TAG, "sendLocalSmsCode: req={}", request);
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "sendLocalSmsCode: response={}", response);
            if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            } else {
                if (callback != null) {
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
            }
        });
    }

    /**
     * Sends GET_PASSWORD_RULE and completes the callback with the nested "rule" object only, not
     * the whole response data.
     */
    @Override
    public void getPasswordRule(Interactor.Callback<JsonResponseData> callback) {
        JsonRequest request = new JsonRequest("GET_PASSWORD_RULE");
        request.setRequestId(UUID.randomUUID().toString());
        binderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String s) {
                Log.d(TAG, "getPasswordRule(), response={}", response);
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    JsonResponseData dataWithKey = response.getDatas();
                    // When the response has no data, the result is null rather than an error.
                    // Callers can receive onCompleted(null) on success.
                    JsonResponseData result = dataWithKey != null ? dataWithKey.dataWithKey("rule") : null;
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.getErrorCode(), response.getErrorDescription());
                    }
                }
            }
        });
    }

    /**
     * Sends READ_SSO_OPTIONS and reduces the returned identity provider list to at most one
     * "normal" and one "local" provider. Each is given as a name and id pair inside an SsoOption.
     */
    @Override
    public void retrieveSsoOptions(Interactor.Callback<SsoOption> callback) {
        JsonRequest request = new JsonRequest("READ_SSO_OPTIONS");
        request.setRequestId(UUID.randomUUID().toString());
        Log.d(TAG, "retrieveSsoOptions, req={}", request);
        binderSdk.sendRequest(request, (response, s) -> {
            Log.d(TAG, "retrieveSsoOptions, resp={}", response.toString());
            // The failure is checked before the callback null check, so an error with no callback
            // is only logged.
            if (!response.isRequestSuccess()) {
                if (callback != null) {
                    callback.onError(response.getErrorCode(), response.getErrorDescription());
                }
                return;
            }

            if (callback == null) {
                return;
            }

            JsonResponseData root = response.getDatas();
            // Missing data and an empty or absent idps list both complete with an empty SsoOption.
            // Success therefore always delivers a non-null object.
            if (root == null) {
                callback.onCompleted(new SsoOption());
                return;
            }

            List<JsonResponseData> idps = root.datasWithKey("idps");
            if (CollectionUtil.isEmpty(idps)) {
                callback.onCompleted(new SsoOption());
                return;
            }

            // Each accumulator stays null until some well-formed provider with a matching role
            // fills it. A slot left unmatched reaches SsoOption as null.
            String localIdpId = null, localIdpName = null, normalIdpId = null, normalIdpName = null;
            for (JsonResponseData idp : idps) {
                String idpName = idp.stringValueWithKey("idp_name");
                String idpId = idp.stringValueWithKey("idp_id");
                List<String> roles = idp.stringArrayValueWithKey("idp_roles");
                // An entry lacking a name, an id or any roles is skipped. The whole response is
                // logged as a warning, and the remaining entries are still examined.
                if (TextUtils.isEmpty(idpName) || TextUtils.isEmpty(idpId) || CollectionUtil.isEmpty(roles)) {
                    Log.w(TAG, "retrieveSsoOptions, malformed response data ={}", response.toString());
                    continue;
                }
                int roleCount = roles.size();
                // Within an entry, each role is checked, and the first provider found for a role
                // keeps that slot. For example, with A having [ROLE_TYPE_NORMAL] and B having
                // [ROLE_TYPE_NORMAL, ROLE_TYPE_LOCAL], normal is A and local is B. A single
                // provider listing both roles can fill both slots.
                for (int roleIndex = 0; roleIndex < roleCount; roleIndex++) {
                    if ("ROLE_TYPE_NORMAL".equals(roles.get(roleIndex))) {
                        if (TextUtils.isEmpty(normalIdpId)) {
                            normalIdpId = idpId;
                            normalIdpName = idpName;
                        }
                    } else if ("ROLE_TYPE_LOCAL".equals(roles.get(roleIndex))) {
                        if (TextUtils.isEmpty(localIdpId)) {
                            localIdpId = idpId;
                            localIdpName = idpName;
                        }
                    } else {
                        // An unrecognised role is only logged. Any recognised roles in the same
                        // list still count.
                        Log.w(TAG, "retrieveSsoOptions, malformed response data ={}", response.toString());
                    }
                }

                // stop once both a normal and a local identity provider were found
                if (!TextUtils.isEmpty(normalIdpId) && !TextUtils.isEmpty(localIdpId)) {
                    break;
                }
            }

            // The argument order is normal name, normal id, local name, then local id.
            callback.onCompleted(new SsoOption(normalIdpName, normalIdpId, localIdpName, localIdpId));
        });
    }
}
