package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.SsoOption;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * Sign-in, registration, verification codes, password reset and sign-in options against the
 * binder server.
 */
public interface LoginInteractor {
    boolean isLoggedIn();

    void loginWithFacebookToken(String token, Interactor.Callback<Void> callback);

    void loginWithGoogleToken(String token, Interactor.Callback<Void> callback);

    void loginWithWeibo(String userId, String token, Interactor.Callback<Void> callback);

    void loginWithQQ(String userId, String token, String oAuthConsumerKey, Interactor.Callback<Void> callback);

    void loginWithUserId(String userId, String token, Interactor.Callback<Void> callback);

    void loginWithAccessToken(String token, Interactor.Callback<Void> callback);

    void register(String email, String firstName, String lastName, String passcode, String timeZoneId, Interactor.Callback<Void> callback);

    void register(String email, String verificationCode, String firstName, String lastName, String certificate, String timeZoneId, Interactor.Callback<Void> callback);

    void registerWithToken(String email, String phoneNumber, String passcode, String invitationToken, String firstName, String lastName, String title, String timezone, Interactor.Callback<Void> callback);

    void loginWithEmail(String email, String password, Interactor.Callback<Void> callback);

    void loginWithEmail(String email, String phoneNumber, String password, String deviceId, Interactor.Callback<Void> callback);

    void loginWithOrgId(String clientId, String secret, String orgId, String uniqueId, Interactor.Callback<Void> callback);

    void loginWithUniqueId(String clientId, String secret, String uniqueId, Interactor.Callback<Void> callback);

    void verifyEmail(String email, Interactor.Callback<Void> callback);

    void verifyEmailCode(String email, String verificationCode, Interactor.Callback<Void> callback);

    void contactUs(String userEmail, String userName, String message, Interactor.Callback<Void> callback);

    void sendPasswordResetLink(String email, Interactor.Callback<Void> callback);

    void resendConfirmationEmail(String email, Interactor.Callback<Void> callback);

    void resendConfirmationSms(String phoneNumber, Interactor.Callback<Void> callback);

    void resetPassword(String emailOrPhone, boolean isPhone, String verificationCode, String newPassword, Interactor.Callback<Void> callback);

    void resetPassword(String token, String newPassword, Interactor.Callback<Void> callback);

    void loginWithLocal(String email, String phoneNumber, String password, String clientId, boolean force, Interactor.Callback<Void> callback);

    void loginWithLocal(String email, String password, String clientId, Interactor.Callback<Void> callback);

    void registerInternalUserWithCode(String emailOrPhone, boolean isPhone, String passcode, String firstName, String lastName, String title, String invitationToken, String verificationCode, Interactor.Callback<Void> callback);

    void registerClientUserWithCode(String emailOrPhone, boolean isPhone, String passcode, String firstName, String lastName, String qrToken, String verificationCode, Interactor.Callback<Void> callback);

    void verifyLocalEmailCode(String email, String verificationCode, Interactor.Callback<BizGroupMember> callback);

    void verifyLocalSmsCode(String phoneNumber, String verificationCode, Interactor.Callback<BizGroupMember> callback);

    void sendLocalEmailCode(String email, String qrToken, int codeType, Interactor.Callback<Void> callback);

    void sendLocalSmsCode(String phoneNumber, String qrToken, int codeType, Interactor.Callback<Void> callback);

    void getPasswordRule(Interactor.Callback<JsonResponseData> callback);

    void retrieveSsoOptions(Interactor.Callback<SsoOption> callback);
}
