/*
 * Stand-in for the chat SDK client's delegate (vendor SDK, can't be had): the links the host sets.
 */
package com.belrazo.sdk.client.impl;

public class ChatClientDelegateImpl {
    private static final ChatClientDelegateImpl INSTANCE = new ChatClientDelegateImpl();
    private String resetPasswordUrl = "about:blank";
    private Object linkConfig;

    public static ChatClientDelegateImpl getInstance() {
        return INSTANCE;
    }

    public String getResetPasswordUrl() { return resetPasswordUrl; }

    public void setResetPasswordUrl(String url) { resetPasswordUrl = url; }

    public Object getLinkConfig() { return linkConfig; }
}
