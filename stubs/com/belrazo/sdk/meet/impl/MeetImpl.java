/*
 * Stand-in for the chat SDK's meet model (vendor SDK, can't be had): a meet read from its user
 * binder.
 */
package com.belrazo.sdk.meet.impl;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.meet.model.Meet;

public class MeetImpl implements Meet {
    private final UserBinder userBinder;

    public MeetImpl(UserBinder userBinder) {
        this.userBinder = userBinder;
    }

    public UserBinder getUserBinder() {
        return userBinder;
    }

    @Override
    public String getSessionKey() {
        return userBinder.getSessionKey();
    }

    @Override
    public String getTopic() {
        return userBinder.getName();
    }
}
