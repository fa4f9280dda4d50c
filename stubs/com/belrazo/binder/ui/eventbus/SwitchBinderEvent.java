/*
 * Stand-in for the vendor UI framework's "switch to another binder" event (vendor library, can't be
 * had): posted on the EventBus when a screen must move from a local board to its synced binder.
 */
package com.belrazo.binder.ui.eventbus;

import com.belrazo.binder.model.entity.UserBinder;

public class SwitchBinderEvent {
    public enum Trigger { NONE, VIDEO_MEET_NOW, VOICE_MEET_NOW }

    private final Trigger trigger;
    private final String fromBinderId;
    private final UserBinder toBinder;

    public SwitchBinderEvent(Trigger trigger, String fromBinderId, UserBinder toBinder) {
        this.trigger = trigger;
        this.fromBinderId = fromBinderId;
        this.toBinder = toBinder;
    }

    public Trigger getTrigger() { return trigger; }

    public String getFromBinderId() { return fromBinderId; }

    public UserBinder getToBinder() { return toBinder; }
}
