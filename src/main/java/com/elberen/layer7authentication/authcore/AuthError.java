package com.elberen.layer7authentication.authcore;

/**
 * Checked error thrown by AuthCore when a call can't be started, carrying an
 * ErrorConstants code and message.
 */
public class AuthError extends Exception {

    private final int code;

    public AuthError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
