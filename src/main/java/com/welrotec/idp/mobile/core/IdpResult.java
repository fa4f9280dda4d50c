package com.welrotec.idp.mobile.core;

import java.util.Set;

/**
 * The result of an SDK operation.
 */
public interface IdpResult {
    boolean isSucceeded();

    boolean isFailed();

    int getCode();

    int getDomain();

    Exception getException();

    String getMessage();

    Object getUserInfo(String key);

    Set<String> getUserInfoKeys();
}
