/*
 * Stand-in for the SDK's open-conversation use case (vendor SDK, can't be had): the chat screen
 * isn't part of this app, so it logs the conversation it would open.
 */
package com.belrazo.mepsdk.domain;

import android.content.Context;

import com.belrazo.binder.model.entity.UserBinder;

public class OpenChat {
    private final Context context;
    private static UserBinder lastOpened;

    public OpenChat(Context context, Object options) {
        this.context = context;
    }

    public void execute(UserBinder binder) {
        lastOpened = binder;
        com.belrazo.util.Log.i("OpenChat", "open conversation {}", binder);
    }

    public static UserBinder getLastOpened() { return lastOpened; }
}
