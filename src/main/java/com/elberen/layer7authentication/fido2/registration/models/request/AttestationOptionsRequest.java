/*
 * Carries user name, display name, device name, document domain and FIDO credential type for
 * requesting registration options. The three-argument constructor leaves domain and credential
 * type null. equals and hashCode use only userName, displayName and deviceName, so requests
 * differing only in domain or credential type count as equal and hash alike.
 */
package com.elberen.layer7authentication.fido2.registration.models.request;

/**
 * The Attestation Options Request Model Class
 *
 */
public class AttestationOptionsRequest {
    private String userName;
    private String displayName;
    private String deviceName;
    private String documentDomain;

    private String fidoCredType;


    public String getFidoCredType() {
        return fidoCredType;
    }

    public void setFidoCredType(String fidoCredType) {
        this.fidoCredType = fidoCredType;
    }

    public String getDocumentDomain() {
        return documentDomain;
    }

    public void setDocumentDomain(String documentDomain) {
        this.documentDomain = documentDomain;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public AttestationOptionsRequest() {
        super();
    }

    public AttestationOptionsRequest(String userName, String displayName,String deviceName) {
        super();
        this.userName = userName;
        this.displayName = displayName;
        this.deviceName = deviceName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((deviceName == null) ? 0 : deviceName.hashCode());
        result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
        result = prime * result + ((userName == null) ? 0 : userName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain AttestationOptionsRequest.
        if (getClass() != obj.getClass())
            return false;
        AttestationOptionsRequest other = (AttestationOptionsRequest) obj;
        // Each field is compared null-safely: two nulls match, while null against a value does
        // not.
        if (deviceName == null) {
            if (other.deviceName != null)
                return false;
        } else if (!deviceName.equals(other.deviceName))
            return false;
        if (displayName == null) {
            if (other.displayName != null)
                return false;
        } else if (!displayName.equals(other.displayName))
            return false;
        if (userName == null) {
            if (other.userName != null)
                return false;
        } else if (!userName.equals(other.userName))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "AttestationOptionsRequest [userName=" + userName + ", displayName=" + displayName + ", deviceName="
                + deviceName + "]";
    }
}
