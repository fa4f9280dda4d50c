package com.belrazo.binder.model.entity;

/**
 * The org's single sign-on identity providers: the normal one and the local one, each a name and
 * an id (null when the org has none of that role).
 */
public class SsoOption {
    private final String normalIdpName;
    private final String normalIdpId;
    private final String localIdpName;
    private final String localIdpId;

    public SsoOption() {
        this(null, null, null, null);
    }

    public SsoOption(String normalIdpName, String normalIdpId, String localIdpName, String localIdpId) {
        this.normalIdpName = normalIdpName;
        this.normalIdpId = normalIdpId;
        this.localIdpName = localIdpName;
        this.localIdpId = localIdpId;
    }

    public String getNormalIdpName() {
        return normalIdpName;
    }

    public String getNormalIdpId() {
        return normalIdpId;
    }

    public String getLocalIdpName() {
        return localIdpName;
    }

    public String getLocalIdpId() {
        return localIdpId;
    }
}
