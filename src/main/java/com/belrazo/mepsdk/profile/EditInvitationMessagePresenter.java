package com.belrazo.mepsdk.profile;

import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Loads and saves the signed-in user's invitation message.
 */
public interface EditInvitationMessagePresenter extends MvpPresenter<EditInvitationMessageView, Void> {
    void saveMessage(String message);
}
