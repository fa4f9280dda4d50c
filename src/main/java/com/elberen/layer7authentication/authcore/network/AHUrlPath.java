/*
 * Lists the server paths that an endpoint appends to its base URL. Each constant carries one fixed
 * path string, and AHBasicEndPoint also maps each constant to GET or POST.
 */
package com.elberen.layer7authentication.authcore.network;

/**
 * All the paths for FIDO2
 */
public enum AHUrlPath {
    API_BRANDING_SETTINGS("/auth/v1/BrandingSettings"),
    API_JWKS_ENDPOINT("/oauth2/v1/jwks"),
    API_SERVER_NONCE_GENERATOR("/auth/v1/NonceGenerator"),
    API_AUTHENTICATE_ENDPOINT("/auth/v1/authenticate"),
    API_REG_CHALLENGE_GEN("/factor/v1/FIDORegChallengeGenerator"),
    API_REG_CHALLENGE_VERIFY("/factor/v1/FIDORegChallengeVerifier"),
    API_AUTH_CHALLENGE_GEN("/factor/v1/FIDOAuthChallengeGenerator"),
    API_AUTH_CHALLENGE_VERIFY("/factor/v1/FIDOAuthChallengeVerifier"),
    API_TXN_SIGN_CHALLENGE_GEN("/factor/v1/FIDOTransactionSigningChallengeGenerator"),
    API_TXN_SIGN_CHALLENGE_VERIFY("/factor/v1/FIDOTransactionSigningChallengeVerifier");

    private String url = null;

    /*
     * getting the path string
     */
    public String getPathString() {
        return url;
    }

    /**
     * Every path begins with "/", so the base URL it is appended to should not end with one.
     */
    private AHUrlPath(String url) {
        this.url = url;
    }
}
