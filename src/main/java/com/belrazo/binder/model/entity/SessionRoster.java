package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.Participant;

/**
 * A participant of a meet session (the session's roster entry).
 */
public class SessionRoster extends UserObject implements Participant {

    public SessionRoster(MxBinderSdk sdk, String objectId, String id) {
        super(sdk, objectId, id);
    }
}
