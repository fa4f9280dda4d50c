/*
 * Stand-in for the chat SDK's ring controller (vendor SDK, can't be had): the host's accept
 * listener, registered in ActionListenerManager as "MeetRingController".
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.meet.model.Meet;

public class MeetRingControllerImpl {
    private ActionListener<Meet> acceptActionListener;

    public ActionListener<Meet> getAcceptActionListener() {
        return acceptActionListener;
    }

    public void setAcceptActionListener(ActionListener<Meet> listener) {
        acceptActionListener = listener;
    }
}
