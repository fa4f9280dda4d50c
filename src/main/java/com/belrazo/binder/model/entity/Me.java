package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

/**
 * The signed-in user.
 */
public class Me extends UserObject {

    public Me(MxBinderSdk sdk, String userId) {
        super(sdk, "", userId);
    }

    /** The message sent to new clients when this user invites them. */
    public String getInvitationMessage() {
        return getProperty("invitation_message");
    }
}
