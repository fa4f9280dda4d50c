package com.belrazo.sdk2.meet.model;

/**
 * The state of a call as its log records it; codes are spaced by ten. An unknown code is UNKNOWN.
 */
public enum CallState {
    UNKNOWN(0),
    INITIALIZED(10),
    RINGING(20),
    CONNECTING(30),
    CONNECTED(40),
    ENDED(50),
    NO_ANSWER(60),
    CANCELED(70),
    DECLINED(80),
    FAILED(90);

    private final int code;

    CallState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CallState valueOf(int code) {
        for (CallState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
