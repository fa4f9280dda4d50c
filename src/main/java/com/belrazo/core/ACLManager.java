package com.belrazo.core;

import com.belrazo.binder.model.entity.GroupObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the org allows, read from its group; listeners hear when the group's settings change.
 */
public final class ACLManager implements GroupObject.OnSubscribeListener {

    public interface Listener {
        void onUpdated();
    }

    private final GroupManager groupManager;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    ACLManager(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    public boolean autoRecordMeet() {
        return groupManager.getGroupObject().autoRecordMeet();
    }

    public void subscribeGroupSettingListeners(Listener listener) {
        if (listeners.addIfAbsent(listener) && listeners.size() == 1) {
            groupManager.getGroupObject().subscribe(this);
        }
    }

    public void unsubscribeGroupSettingListeners(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            groupManager.getGroupObject().unsubscribe(this);
        }
    }

    @Override
    public void onError(int errorCode, String errorDescription) {
    }

    @Override
    public void onSubscribed() {
    }

    @Override
    public void onUpdated() {
        for (Listener l : listeners) {
            l.onUpdated();
        }
    }
}
