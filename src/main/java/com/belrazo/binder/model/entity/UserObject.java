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

    public boolean isDisabled() {
        return getPropertyBoolValue("disabled");
    }
}
