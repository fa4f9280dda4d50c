/*
 * Stand-in for the chat SDK's client (vendor SDK, can't be had): finds a user on the binder server
 * by user id or by phone number.
 */
package com.belrazo.sdk2.chat.impl;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

public final class ChatClientImpl {
    private static final ChatClientImpl INSTANCE = new ChatClientImpl();

    private ChatClientImpl() {}

    public static ChatClientImpl getInstance() {
        return INSTANCE;
    }

    /** The user with this id, or null when the server has none. */
    public User getContactWithUserId(String userId) {
        if (TextUtils.isEmpty(userId) || LocalBinderServer.get().getUserProperty(userId, "user_id") == null) {
            return null;
        }
        return new UserImpl(new UserObject("", userId));
    }

    /** The user with this phone number, or null. */
    public User getContactWithNumber(String number) {
        return getContactWithUserId(LocalBinderServer.get().userIdOf(number));
    }
}
