package com.elberen.layer7authentication.fido2.authentication.models;

/**
 * Assertion Verify Request Model Class
 *
 */
public class AssertionVerifyRequest {
    private String id;
    private String rawId;
    private String type;
    private AssertionVerify response;

    public void setId(String id) {
        this.id = id;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResponse(AssertionVerify response) {
        this.response = response;
    }
}
