/*
 * Picks which user fields to show in the UI, falling back through alternatives in a fixed order,
 * and decides badge and email-login rules. Several checks depend on whether the signed-in user is
 * internal, read from the profile interactor each time, and isEmailUser also consults the group's
 * SSO settings.
 */
package com.belrazo.mepsdk.util;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SsoOption;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.core.MEPCoreManager;

public final class MEPUIUtil {

    /**
     * Display IDs are shown only to internal signed-in users; both subtitle methods use this to
     * gate their display-ID step.
     */
    public static boolean canShowDisplayID() {
        return MyProfileInteractorImpl.getInstance().getCurrentUser().isInternalUser();
    }

    public static String getDisplayEmail(UserObject user) {
        String displayEmail = user.getDisplayEmail();
        if (!TextUtils.isEmpty(displayEmail)) {
            return displayEmail;
        } else {
            return user.getEmail();
        }
    }

    /**
     * Falls back in order: job title, email, formatted phone, display email, formatted display
     * phone, then the display ID if allowed. Returns "-" when all of these are empty, so the
     * subtitle is never blank.
     */
    public static String getSubtitle(UserObject user) {
        // By default is job title
        String jobTitle = user.getJobTitle();
        if (!TextUtils.isEmpty(jobTitle)) {
            return jobTitle;
        }

        String email = user.getEmail();
        if (!TextUtils.isEmpty(email)) {
            return email;
        }

        String phone = user.getPhoneNum();
        // A phone number that formats to empty is skipped, so an unformattable number falls
        // through to the display email.
        String formatPhone = UserPhoneNumberUtil.formatInternational(phone);
        if (!TextUtils.isEmpty(formatPhone)) {
            return formatPhone;
        }

        // If display email exist
        String dp_email = user.getDisplayEmail();
        if (!TextUtils.isEmpty(dp_email)) {
            return dp_email;
        }

        // If display phone exist
        String dp_phone = user.getDisplayPhoneNum();
        String dp_phone_format = UserPhoneNumberUtil.formatInternational(dp_phone);
        if (!TextUtils.isEmpty(dp_phone_format)) {
            return dp_phone_format;
        }

        if (canShowDisplayID()) {
            String displayId = user.getDisplayId();
            if (!TextUtils.isEmpty(displayId)) {
                return displayId;
            }
        }

        return "-";
    }

    public static String getDisplayPhoneNumber(UserObject user) {
        String displayPhoneNumber = user.getDisplayPhoneNum();
        if (!TextUtils.isEmpty(displayPhoneNumber)) {
            return displayPhoneNumber;
        } else {
            return user.getPhoneNum();
        }
    }

    /**
     * Uses the reverse priority of getSubtitle: the display ID comes first (internal viewers only)
     * and the job title last. Returns an empty string rather than "-" when nothing matches.
     */
    public static String getIdentitySubtitle(UserObject user) {
        if (canShowDisplayID()) {
            String name = user.getDisplayId();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        String name = user.getEmail();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = user.getPhoneNum();
        name = UserPhoneNumberUtil.formatInternational(name);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = user.getDisplayEmail();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = user.getDisplayPhoneNum();
        name = UserPhoneNumberUtil.formatInternational(name);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = user.getJobTitle();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    /**
     * Needs all three conditions: the target is not deleted, the viewer is internal and the target
     * is external.
     */
    public static boolean canShowExternalBadge(UserObject user) {
        UserObject currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        return !user.isDeletedUser() &&
                currentUser.isInternalUser() &&
                user.isExternalUser();
    }

    /**
     * Unlike the UserObject overload, this one has no deleted-user check.
     */
    public static boolean canShowExternalBadge(UserBinder binder) {
        return MyProfileInteractorImpl.getInstance().getCurrentUser().isInternalUser() &&
                binder.isExternal();
    }

    /**
     * True only for a user with an email, no unique ID, and no identity-provider ID configured for
     * the user's side of the SSO options (internal or client).
     */
    public static boolean isEmailUser(UserObject user) {
        if (TextUtils.isEmpty(user.getEmail())) {
            return false;
        }
        if (!TextUtils.isEmpty(user.getUniqueId())) {
            return false;
        }
        SsoOption ssoOption = MEPCoreManager.getInstance().getGroupManager().getSsoOption();
        if (user.isInternalUser()) {
            return TextUtils.isEmpty(ssoOption.internalIdpId);
        } else {
            return TextUtils.isEmpty(ssoOption.clientIdpId);
        }
    }
}
