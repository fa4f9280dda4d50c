/*
 * Stand-in for the SDK client's delegate (vendor SDK, can't be had): the listeners the host app
 * sets for the dashboard's close button, the logout button and a detected meet link.
 */
package com.belrazo.mepsdk;

import android.content.Context;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;

public class MEPClientDelegateImpl implements MEPClientDelegate {
    private ActionListener<Void> closeButtonListener;
    private ActionListener<Void> logoutButtonListener;
    private EventListener<Context> meetLinkDetectedListener;

    private OnResendInvitationListener resendInvitationListener;

    public OnResendInvitationListener getResendInvitationListener() { return resendInvitationListener; }

    public void setResendInvitationListener(OnResendInvitationListener l) { resendInvitationListener = l; }

    public ActionListener<Void> getOnLogoutButtonListener() { return logoutButtonListener; }

    public void setOnLogoutButtonListener(ActionListener<Void> l) { logoutButtonListener = l; }

    public ActionListener<Void> getCloseButtonListener() { return closeButtonListener; }

    public void setCloseButtonListener(ActionListener<Void> l) { closeButtonListener = l; }

    public EventListener<Context> getMeetLinkDetectedListener() { return meetLinkDetectedListener; }

    public void setMeetLinkDetectedListener(EventListener<Context> l) { meetLinkDetectedListener = l; }
}
