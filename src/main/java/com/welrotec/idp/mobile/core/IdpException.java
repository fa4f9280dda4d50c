package com.welrotec.idp.mobile.core;

/**
 * Checked exception of the SDK: a domain, a code and a message formatted with its arguments.
 */
public class IdpException extends Exception {
    public static final int DOMAIN_NONE = 0;

    private final int domain;
    private final int code;

    public IdpException(int domain, int code, Throwable cause, String message, Object... args) {
        super(format(message, args), cause);
        this.domain = domain;
        this.code = code;
    }

    public IdpException(int code, Throwable cause, String message, Object... args) {
        this(DOMAIN_NONE, code, cause, message, args);
    }

    public IdpException(int code, String message, Object... args) {
        this(DOMAIN_NONE, code, null, message, args);
    }

    public IdpException(int code, Throwable cause) {
        this(DOMAIN_NONE, code, cause, cause != null ? cause.getMessage() : null);
    }

    public IdpException(int code, String message) {
        this(DOMAIN_NONE, code, null, message);
    }

    public IdpException(String message) {
        this(DOMAIN_NONE, 0, null, message);
    }

    public int getCode() {
        return code;
    }

    public int getDomain() {
        return domain;
    }

    static String format(String message, Object[] args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (java.util.IllegalFormatException e) {
            return message;
        }
    }
}
