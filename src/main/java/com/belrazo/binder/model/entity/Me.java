package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

/**
 * The signed-in user.
 */
public class Me extends UserObject {

    public Me(MxBinderSdk sdk, String userId) {
        super(sdk, "", userId);
    }

    /** The token of the user's invitation QR code ("" before one is made). */
    public String getQRToken() {
        return getProperty("qr_token");
    }

    /** The message sent to new clients when this user invites them. */
    public String getInvitationMessage() {
        return getProperty("invitation_message");
    }
}
