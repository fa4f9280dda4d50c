/*
 * Serializable holder for a registration response's attestation object, client data JSON and
 * transports object. Fields are set one at a time, and toString prints all three.
 */
package com.elberen.layer7authentication.fido2.registration.models.request;

import java.io.Serializable;

/**
 * Attestation Verify Model Class
 *
 */
public class AttestationVerify implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
     * stays the same.
     */
    private static final long serialVersionUID = 4728801936965046153L;
    private String attestationObject;
    private GetTransports GetTransportsObject;
    private String clientDataJSON;

    public String getAttestationObject() {
        return attestationObject;
    }

    public GetTransports getGetTransports() {
        return GetTransportsObject;
    }

    public String getClientDataJSON() {
        return clientDataJSON;
    }

    public void setAttestationObject(String attestationObject) {
        this.attestationObject = attestationObject;
    }

    public void setGetTransports(GetTransports getTransports) {
        this.GetTransportsObject = getTransports;
    }

    public void setClientDataJSON(String clientDataJSON) {
        this.clientDataJSON = clientDataJSON;
    }

    @Override
    public String toString() {
        return "AttestationVerify [attestationObject=" + attestationObject + ", GetTransportsObject=" + GetTransportsObject + ", clientDataJSON=" + clientDataJSON + "]";
    }
}
