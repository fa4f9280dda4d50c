package com.belrazo.mepsdk.profile.password;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.PasswordRuleVo;

import java.util.List;

/**
 * This is the contract for the 'set new password' page which is able to show password rules and set
 * new password.
 */
public interface SetNewPasswordContract {

    /**
     * Callbacks the presenter drives. Code-based resets report errors through
     * showVerificationCodeError, and deep-link resets through showDeepLinkError.
     */
    interface View extends MvpView {
        /**
         * Called when set new password successfully
         */
        void onResetPasswordSuccess();

        /**
         * Show password rules
         *
         * @param passwordRuleVoList The password rules
         */
        void showPasswordRules(List<PasswordRuleVo> passwordRuleVoList);

        /**
         * Shows the error message for restoring password.
         *
         * @param errCode error code
         * @param errMsg  error message
         */
        void showVerificationCodeError(int errCode, String errMsg);

        /**
         * Shows the error message of forgot password deep link.
         *
         * @param errCode error code
         * @param errMsg  error message
         */
        void showDeepLinkError(int errCode, String errMsg);
    }

    /**
     * Exactly one resetPassword overload is used per page. The account/code one is for a sent
     * verification code, and the token one is for a deep link.
     */
    interface Presenter extends MvpPresenter<View, Void> {

        /**
         * Fetch the password rules
         */
        void fetchPasswordRules();

        /**
         * Set new password
         *
         * @param account          The account
         * @param isPhoneNumber    The account whether is phone number
         * @param verificationCode send verification code to change the password
         * @param password         new password
         */
        void resetPassword(String account, boolean isPhoneNumber, String verificationCode, String password);

        /**
         * Set new password with the token of a forgot password deep link.
         *
         * @param token    The token.
         * @param password new password.
         */
        void resetPassword(String token, String password);
    }
}
