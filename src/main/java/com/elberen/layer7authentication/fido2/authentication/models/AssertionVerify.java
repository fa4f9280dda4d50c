package com.elberen.layer7authentication.fido2.authentication.models;

/**
 * Assertion Verify Model Class
 *
 */
public class AssertionVerify {
    private String clientDataJSON;
    private String authenticatorData;
    private String signature;
    private String userHandle;

    public void setClientDataJSON(String clientDataJSON) {
        this.clientDataJSON = clientDataJSON;
    }

    public void setAuthenticatorData(String authenticatorData) {
        this.authenticatorData = authenticatorData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserHandle(String userHandle) {
        this.userHandle = userHandle;
    }
}
