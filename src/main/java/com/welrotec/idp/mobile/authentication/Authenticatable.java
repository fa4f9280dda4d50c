package com.welrotec.idp.mobile.authentication;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Something the user authenticates to (a token): it names its key storage by UUID and tells which
 * authentication modes it has activated.
 */
public interface Authenticatable {
    String getUUID() throws IdpException;

    boolean isAuthModeActive(AuthMode mode) throws IdpException;
}
