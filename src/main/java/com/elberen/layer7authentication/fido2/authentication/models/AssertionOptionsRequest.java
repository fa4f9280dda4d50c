/*
 * Holds the user name, document domain and FIDO credential type for requesting authentication
 * options. It is a plain bean, and its two-argument constructor leaves the credential type null.
 */
package com.elberen.layer7authentication.fido2.authentication.models;

/**
 * The Assertion Options Request
 *
 */
public class AssertionOptionsRequest {
    private String userName;
    private String documentDomain;
    private String fidoCredType;


    public String getFidoCredType() {
        return fidoCredType;
    }

    public void setFidoCredType(String fidoCredType) {
        this.fidoCredType = fidoCredType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDocumentDomain() {
        return documentDomain;
    }

    public void setDocumentDomain(String documentDomain) {
        this.documentDomain = documentDomain;
    }

    public AssertionOptionsRequest() {
        super();
    }

    public AssertionOptionsRequest(String userName,String documentDomain) {
        super();
        this.userName = userName;
        this.documentDomain = documentDomain;
    }

    @Override
    public String toString() {
        return "AssertionOptionsRequest [userName=" + userName+ "]";
    }
}
