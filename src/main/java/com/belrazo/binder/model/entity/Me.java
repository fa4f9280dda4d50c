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

    /** When the user's out-of-office starts (ms since the epoch; 0 when none is set). */
    public long getOOOStartTime() {
        return getPropertyLongValue("presence_start_time");
    }

    /** The message sent to new clients when this user invites them. */
    public String getInvitationMessage() {
        return getProperty("invitation_message");
    }
}
