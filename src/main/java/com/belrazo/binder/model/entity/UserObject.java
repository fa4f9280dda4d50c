package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import com.belrazo.isdk.MxBinderSdk;

/**
 * A user as seen from an object (a contact, relation, org member, roster ...).
 */
public class UserObject extends EntityBase {

    public UserObject() {
        super();
    }

    public UserObject(String objectId, String id) {
        super(objectId, id);
    }

    public UserObject(MxBinderSdk sdk, String objectId, String id) {
        super(sdk, objectId, id);
    }

    public String getUserId() {
        return getProperty("user_id");
    }

    /** First and last name, else the raw name, else the email. */
    public String getName() {
        String first = getFirstName();
        if (!TextUtils.isEmpty(first)) {
            String last = getLastName();
            return TextUtils.isEmpty(last) ? first : first + " " + last;
        }
        String raw = getRawName();
        return TextUtils.isEmpty(raw) ? getEmail() : raw;
    }

    public String getRawName() {
        return getProperty("name");
    }

    public String getFirstName() {
        return getProperty("first_name");
    }

    public String getLastName() {
        return getProperty("last_name");
    }

    public String getDisplayId() {
        return getProperty("display_id");
    }

    public String getEmail() {
        return getProperty("email");
    }

    public String getJobTitle() {
        return getProperty("title");
    }

    public String getPhoneNum() {
        return getProperty("phone_number");
    }

    public String getExtPhoneNum() {
        return getProperty("ext_phone");
    }

    public String getWorkPhoneNum() {
        return getProperty("work_phone");
    }

    public String getOrgId() {
        return getProperty("org_id");
    }

    /** The email unless the user chose to hide it. */
    public String getDisplayEmail() {
        return getPropertyBoolValue("email_off") ? "" : getEmail();
    }

    /** The phone number unless the user chose to hide it. */
    public String getDisplayPhoneNum() {
        return getPropertyBoolValue("sms_off") ? "" : getPhoneNum();
    }

    /** The id the user signs in with at an identity provider ("" for email users). */
    public String getUniqueId() {
        return getProperty("unique_id");
    }

    public String getOrgName() {
        return getProperty("org_name");
    }

    public boolean isMyself() {
        String userId = getUserId();
        return !TextUtils.isEmpty(userId) && userId.equals(mBinderSdk.getUserId());
    }

    /** A member of the org (not a client user invited from outside). */
    public boolean isInternalUser() {
        return !getPropertyBoolValue("is_client_user");
    }

    public boolean isExternalUser() {
        return !isInternalUser();
    }

    public boolean isDeletedUser() {
        return getPropertyBoolValue("is_deleted");
    }

    /** An automated account (a bot), not a person. */
    public boolean isBot() {
        return getPropertyBoolValue("is_bot");
    }

    public boolean isDisabled() {
        return getPropertyBoolValue("disabled");
    }
}
