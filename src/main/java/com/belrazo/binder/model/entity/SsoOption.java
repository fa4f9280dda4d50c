package com.belrazo.binder.model.entity;

/**
 * The org's single sign-on identity providers: the one for internal users (role NORMAL) and the
 * one for client users (role LOCAL), each a name and an id (null when the org has none).
 */
public class SsoOption {
    public final String internalIdpName;
    public final String internalIdpId;
    public final String clientIdpName;
    public final String clientIdpId;

    public SsoOption() {
        this(null, null, null, null);
    }

    public SsoOption(String internalIdpName, String internalIdpId, String clientIdpName, String clientIdpId) {
        this.internalIdpName = internalIdpName;
        this.internalIdpId = internalIdpId;
        this.clientIdpName = clientIdpName;
        this.clientIdpId = clientIdpId;
    }
}
