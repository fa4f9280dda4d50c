package com.belrazo.binder.ui.util;

import android.text.TextUtils;

/**
 * Reads SIP contacts: ["Display Name"] <sip:user@host;params>, or a bare sip:/sips:/tel: URI.
 */
public final class SipUri {
    private SipUri() {}

    public static class ParsedSipContactInfos {
        public String displayName = "";
        public String userName = "";
        public String host = "";

        /** user@host, or the user alone when there is no host ("" when neither). */
        public String getContactAddress() {
            if (TextUtils.isEmpty(host)) {
                return userName;
            }
            return userName + "@" + host;
        }
    }

    /** Parses a contact; null or empty gives an empty result. */
    public static ParsedSipContactInfos parseSipContact(String contact) {
        ParsedSipContactInfos infos = new ParsedSipContactInfos();
        if (TextUtils.isEmpty(contact)) {
            return infos;
        }
        String uri = contact.trim();
        int open = uri.indexOf('<');
        if (open >= 0) {
            String name = uri.substring(0, open).trim();
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            infos.displayName = name;
            int close = uri.indexOf('>', open);
            uri = uri.substring(open + 1, close < 0 ? uri.length() : close);
        }
        for (String scheme : new String[]{"sips:", "sip:", "tel:"}) {
            if (uri.regionMatches(true, 0, scheme, 0, scheme.length())) {
                uri = uri.substring(scheme.length());
                break;
            }
        }
        int params = uri.indexOf(';');
        if (params >= 0) {
            uri = uri.substring(0, params);
        }
        int at = uri.indexOf('@');
        if (at >= 0) {
            infos.userName = uri.substring(0, at);
            infos.host = uri.substring(at + 1);
        } else {
            infos.userName = uri;
        }
        return infos;
    }

    /** The user part when it is a phone number, else "". */
    public static String getPhoneNumber(ParsedSipContactInfos infos) {
        return infos != null && isPhoneNumber(infos.userName) ? infos.userName : "";
    }

    /** Digits with an optional leading +, and spaces, dashes, dots or brackets between them. */
    public static boolean isPhoneNumber(String value) {
        if (TextUtils.isEmpty(value) || !value.matches("\\+?[0-9 ()./-]+")) {
            return false;
        }
        int digits = 0;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) digits++;
        }
        return digits >= 3;
    }
}
