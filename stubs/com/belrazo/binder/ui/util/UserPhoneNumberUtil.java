/*
 * Stand-in for the vendor UI framework's phone number formatter (vendor library, can't be had):
 * international format through libphonenumber; text it can't parse is returned as it is.
 */
package com.belrazo.binder.ui.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class UserPhoneNumberUtil {
    private UserPhoneNumberUtil() {}

    /** The user's phone number as shown to others (international format). */
    public static String getDisplayPhoneNumber(com.belrazo.binder.model.entity.UserObject user) {
        return formatInternational(user.getDisplayPhoneNum());
    }

    public static String formatInternational(String phone) {
        if (phone == null || phone.isEmpty()) return phone;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(phone, "US"), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return phone;
        }
    }
}
