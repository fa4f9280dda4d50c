/*
 * Stand-in for the call SDK's session of a joined audio call (vendor SDK, can't be had): the
 * session key of the meet it belongs to.
 */
package com.belrazo.sdk2.meet;

public class CallSession {
    private final String sessionKey;

    public CallSession(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
