/*
 * Stand-in for the vendor UI framework's meet limit checks (vendor library, can't be had): a meet
 * longer, or with more users, than the owner's limits (UserCapInteractorImpl; 0 is no limit) is
 * refused with a toast. It knows no server error codes for limits.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class UserCapUtil {
    private UserCapUtil() {}

    /** True when the duration (ms) is over the limit: the caller stops. */
    public static boolean checkSessionDurationLimitation(long duration) {
        long max = UserCapInteractorImpl.getInstance().getMaxMeetDuration();
        if (max > 0 && duration > max) {
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), "The meet is longer than allowed");
            return true;
        }
        return false;
    }

    /** True when the number of users is over the limit: the caller stops. */
    public static boolean checkSessionUsersLimitation(boolean isStartMeetFlow, int numberOfUsers) {
        int max = UserCapInteractorImpl.getInstance().getMaxMeetUsers();
        if (max > 0 && numberOfUsers > max) {
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), "The meet has more users than allowed");
            return true;
        }
        return false;
    }

    /** True when the error is a limit error that was already shown. */
    public static boolean checkMeetLimitationErrorCode(int errorCode) {
        return false;
    }
}
