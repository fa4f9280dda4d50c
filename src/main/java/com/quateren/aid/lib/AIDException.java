package com.quateren.aid.lib;

/**
 * The only exception the API lets out. The code tells callers what went wrong (see Err).
 */
public class AIDException extends Exception {
    private final int code;

    AIDException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
