package com.welrotec.idp.mobile.authentication;

/**
 * A service that provides an authentication mode.
 */
public interface AuthService {
    AuthMode getAuthMode();

    boolean isSupported();

    boolean isConfigured();
}
