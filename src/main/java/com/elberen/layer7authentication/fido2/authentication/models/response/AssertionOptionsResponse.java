package com.elberen.layer7authentication.fido2.authentication.models.response;

import java.util.List;

/**
 * The Assertion Options Response Model Class
 *
 */
public class AssertionOptionsResponse {
    private String challenge;
    private String rpId;
    private List<AllowCredential> allowCredentials;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getRpId() {
        return rpId;
    }

    public List<AllowCredential> getAllowCredentials() {
        return allowCredentials;
    }
}
