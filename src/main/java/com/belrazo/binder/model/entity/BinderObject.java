package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

import java.util.List;

/**
 * A binder (conversation, meet ...): the object id is the binder id.
 */
public class BinderObject extends EntityBase {

    public BinderObject() {
        super();
    }

    public BinderObject(String binderId) {
        super(binderId, null);
    }

    public BinderObject(MxBinderSdk sdk, String binderId) {
        super(sdk, binderId, null);
    }

    public String getName() {
        return getProperty("name");
    }

    public boolean isMeet() {
        return getPropertyBoolValue("is_meet");
    }

    /** The user ids of the binder's members. */
    public List<String> getMembers() {
        return getPropertyStringArrayValue("members");
    }

    /** A conversation between the current user and one of their relations. */
    public boolean isRelation() {
        return getPropertyBoolValue("is_relation");
    }
}
