package com.welrotec.idp.mobile.authentication;

/**
 * Provides the authentication dependencies to the authentication services.
 */
public class AuthenticationModule {
}
