/*
 * Stand-in for the chat SDK's registry of host listeners (vendor SDK, can't be had): objects by
 * owner id and name.
 */
package com.belrazo.sdk.common.impl;

import java.util.HashMap;
import java.util.Map;

public final class ActionListenerManager {
    private static final ActionListenerManager INSTANCE = new ActionListenerManager();
    private final Map<String, Object> objects = new HashMap<>();

    private ActionListenerManager() {}

    public static ActionListenerManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object getObject(String ownerId, String name) {
        return objects.get(ownerId + "/" + name);
    }

    public synchronized void setObject(String ownerId, String name, Object object) {
        if (object == null) {
            objects.remove(ownerId + "/" + name);
        } else {
            objects.put(ownerId + "/" + name, object);
        }
    }
}
