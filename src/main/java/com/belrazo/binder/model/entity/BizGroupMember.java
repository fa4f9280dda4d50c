package com.belrazo.binder.model.entity;

/**
 * A member of an org (group): the object id is the group id, the id the member's user id.
 */
public class BizGroupMember extends UserObject {

    public BizGroupMember(String groupId, String userId) {
        super(groupId, userId);
    }

    /** Invited to the org and not joined yet. */
    public boolean isPending() {
        return getPropertyBoolValue("is_pending");
    }
}
