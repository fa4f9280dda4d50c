/*
 * Stand-in for the SDK client's delegate (vendor SDK, can't be had): the listeners the host app
 * sets for the dashboard's close button and a detected meet link.
 */
package com.belrazo.mepsdk;

import android.content.Context;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;

public class MEPClientDelegateImpl implements MEPClientDelegate {
    private ActionListener<Void> closeButtonListener;
    private EventListener<Context> meetLinkDetectedListener;

    public ActionListener<Void> getCloseButtonListener() { return closeButtonListener; }

    public void setCloseButtonListener(ActionListener<Void> l) { closeButtonListener = l; }

    public EventListener<Context> getMeetLinkDetectedListener() { return meetLinkDetectedListener; }

    public void setMeetLinkDetectedListener(EventListener<Context> l) { meetLinkDetectedListener = l; }
}
