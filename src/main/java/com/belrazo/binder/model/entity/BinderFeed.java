package com.belrazo.binder.model.entity;

import android.text.TextUtils;

/**
 * An activity entry of a binder: who did it (the actor) and whom it concerned.
 */
public class BinderFeed extends EntityBase {

    public BinderFeed(String binderId, String feedId) {
        super(binderId, feedId);
    }

    public BinderMember getActor() {
        String actorId = getProperty("actor_id");
        return TextUtils.isEmpty(actorId) ? null : new BinderMember(mObjectId, actorId);
    }

    public BinderMember getEffectedUser() {
        String userId = getProperty("effected_user_id");
        return TextUtils.isEmpty(userId) ? null : new BinderMember(mObjectId, userId);
    }
}
