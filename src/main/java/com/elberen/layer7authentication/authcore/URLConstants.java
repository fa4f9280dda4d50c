/*
 * Path strings for the branding-settings, JWKS key set, nonce-generator and authenticate
 * endpoints, each beginning with a slash.
 */
package com.elberen.layer7authentication.authcore;

public class URLConstants {

    public static final String BRAND_SETTINGS_ENDPOINT = "/auth/v1/BrandingSettings";

    public static final String JWKS_ENDPOINT = "/oauth2/v1/jwks";

    public static final String NONCE_GENERATOR_ENDPOINT = "/auth/v1/NonceGenerator";

    public static final String AUTHENTICATE_ENDPOINT = "/auth/v1/authenticate";
}
