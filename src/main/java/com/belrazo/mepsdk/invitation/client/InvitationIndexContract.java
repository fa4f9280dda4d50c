package com.belrazo.mepsdk.invitation.client;

import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Inviting clients: the share link (the user's QR token, or the org's invitation token for a
 * relationship manager) and its refresh.
 */
public interface InvitationIndexContract {

    interface ClientIndexView {
        void showRefreshBar();

        void showInvitationLink(String link);

        void refreshLinkSuccess(boolean refreshed);

        void showError(int errorCode, boolean show);
    }

    interface ClientIndexPresenter extends MvpPresenter<ClientIndexView, Boolean> {
        String getBrandName();

        void getShareLink();

        String getUserName();

        boolean hasInviteToken();

        boolean isInvitationLinkEnabled();

        boolean isQrCodeEnabled();

        void refreshLink();
    }
}
