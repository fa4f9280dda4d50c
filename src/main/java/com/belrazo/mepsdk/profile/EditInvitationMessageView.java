package com.belrazo.mepsdk.profile;

/**
 * Shows the invitation message sent to new clients.
 */
public interface EditInvitationMessageView {
    void showMessage(String message);
}
