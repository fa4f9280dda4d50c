package com.welrotec.idp.mobile.oob.messagehandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message handlers, by the MIME type of the messages they handle.
 */
public final class OobMessageHandlerRegistry {
    private static final OobMessageHandlerRegistry INSTANCE = new OobMessageHandlerRegistry();

    private final Map<String, Object> handlers = new ConcurrentHashMap<>();

    private OobMessageHandlerRegistry() {
    }

    public static OobMessageHandlerRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(String mimeType) {
        return mimeType != null && handlers.containsKey(mimeType);
    }

    public Object getOobMessageHandler(String mimeType) {
        return mimeType != null ? handlers.get(mimeType) : null;
    }
}
