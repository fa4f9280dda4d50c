package com.belrazo.mepsdk.profile.password;

/**
 * Makes the verification code presenters of the password screens, by email or by SMS.
 */
final class VerificationCodePresenterFactory {
    private VerificationCodePresenterFactory() {
    }

    static VerificationCodeContract$Presenter createEmailPresenter(String email, String qrToken) {
        return new VerificationCodePresenter(email, qrToken, false);
    }

    static VerificationCodeContract$Presenter createSmsPresenter(String phoneNumber, String qrToken) {
        return new VerificationCodePresenter(phoneNumber, qrToken, true);
    }
}
