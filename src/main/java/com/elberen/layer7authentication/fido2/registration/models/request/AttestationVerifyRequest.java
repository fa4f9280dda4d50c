/*
 * Holds a registration verify request: raw and plain ids, type, and FIDO credential type. It also
 * holds the nested attestation response, the challenge, extension results, and error id and
 * message. Each of the nine fields has a getter and a setter, with no validation.
 */
package com.elberen.layer7authentication.fido2.registration.models.request;

/**
 * Attestation Verify Request Model Class
 *
 */
public class AttestationVerifyRequest {

    private String rawId;
    private String id;
    private String fidoCredType;


    /**
     * GetClientExtensionResults has no fields, so this only records whether such an object is
     * present or null.
     */
    private GetClientExtensionResults GetClientExtensionResultsObject;
    private String type;
    private AttestationVerify response;
    private String challenge;
    private String errorId;
    private String errorMessage;

    public AttestationVerify getResponse() {
        return response;
    }

    public void setResponse(AttestationVerify response) {
        this.response = response;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getRawId() {
        return rawId;
    }

    public GetClientExtensionResults getGetClientExtensionResults() {
        return GetClientExtensionResultsObject;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public void setGetClientExtensionResults(GetClientExtensionResults getClientExtensionResults) {
        this.GetClientExtensionResultsObject = getClientExtensionResults;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFidoCredType() {
        return fidoCredType;
    }

    public void setFidoCredType(String fidoCredType) {
        this.fidoCredType = fidoCredType;
    }
}
