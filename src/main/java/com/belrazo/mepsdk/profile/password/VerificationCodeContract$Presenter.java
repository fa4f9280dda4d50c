/*
 * Contract for the verification-code presenter: it reports the channel, requests a code and checks
 * one.
 */
package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface VerificationCodeContract$Presenter extends MvpPresenter<VerificationCodeContract$View, Void> {
    boolean isViaSms();

    void requestCode();

    void verifyCode(String code);
}
