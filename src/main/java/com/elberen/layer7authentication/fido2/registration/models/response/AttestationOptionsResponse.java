package com.elberen.layer7authentication.fido2.registration.models.response;

import java.util.List;

/**
 * The Attestation Options Response Model Class
 *
 */
public class AttestationOptionsResponse {
    private String challenge;
    private Rp rp;
    private User user;
    private List<PubKeyCredParam> pubKeyCredParams;
    private AuthenticatorSelection authenticatorSelection;

    public String getChallenge() {
        return challenge;
    }

    public Rp getRp() {
        return rp;
    }

    public User getUser() {
        return user;
    }

    public List<PubKeyCredParam> getPubKeyCredParams() {
        return pubKeyCredParams;
    }

    public AuthenticatorSelection getAuthenticatorSelection() {
        return authenticatorSelection;
    }
}
