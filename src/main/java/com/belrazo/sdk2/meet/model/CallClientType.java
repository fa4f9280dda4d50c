package com.belrazo.sdk2.meet.model;

/**
 * The kind of client a call's peer used: the app, a SIP device, or a phone (PSTN). An unknown code
 * is UNKNOWN.
 */
public enum CallClientType {
    UNKNOWN(0),
    APP(10),
    SIP(20),
    PSTN(30);

    private final int code;

    CallClientType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CallClientType valueOf(int code) {
        for (CallClientType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
