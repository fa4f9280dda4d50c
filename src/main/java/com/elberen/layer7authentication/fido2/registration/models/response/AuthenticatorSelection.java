package com.elberen.layer7authentication.fido2.registration.models.response;

public class AuthenticatorSelection {
    private String authenticatorAttachment;

    public String getAuthenticatorAttachment() {
        return authenticatorAttachment;
    }
}
