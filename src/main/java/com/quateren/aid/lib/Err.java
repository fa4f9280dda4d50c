package com.quateren.aid.lib;

/**
 * Builds AIDExceptions from the library's error codes.
 */
public final class Err {
    private Err() {
    }

    public static AIDException create(int code) {
        return new AIDException(code, describe(code), null);
    }

    public static AIDException wrap(int code, Exception cause) {
        return new AIDException(code, new StringBuffer(describe(code)).append(": ").append(cause).toString(), cause);
    }

    private static String describe(int code) {
        switch (code) {
            case 1: return "Error 1 - operation failed";
            case 11: return "Error 11 - account could not be saved";
            case 12: return "Error 12 - account could not be loaded";
            case 13: return "Error 13 - account could not be deleted";
            case 33: return "Error 33 - missing or invalid argument";
            case 34: return "Error 34 - no such account";
            case 35: return "Error 35 - invalid pin";
            case 38: return "Error 38 - reserved attribute name";
            case 41: return "Error 41 - device lock key unavailable";
            case 45: return "Error 45 - unsupported encoding";
            default: return new StringBuffer("Error ").append(code).toString();
        }
    }
}
