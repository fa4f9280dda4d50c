package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

import java.util.ArrayList;
import java.util.Iterator;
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

    /** The binder's members (teams included). */
    public List<BinderMember> getMembers() {
        List<BinderMember> members = new ArrayList<>();
        for (String memberId : getPropertyStringArrayValue("members")) {
            members.add(new BinderMember(mBinderSdk, mObjectId, memberId));
        }
        return members;
    }

    /** The binder's members; without teams, the teams are left out. */
    public List<BinderMember> getMembers(boolean withTeams) {
        List<BinderMember> members = getMembers();
        if (!withTeams) {
            for (Iterator<BinderMember> it = members.iterator(); it.hasNext(); ) {
                if (it.next().isTeam()) it.remove();
            }
        }
        return members;
    }

    public int getMemberCount() {
        return getPropertyStringArrayValue("members").size();
    }

    /** A one-to-one conversation (two members, no topic of its own). */
    public boolean isConversation() {
        return getPropertyBoolValue("is_conversation");
    }

    /** A board kept only on this device until it is synced to the server. */
    public boolean isLocal() {
        return getPropertyBoolValue("is_local");
    }

    /** A conversation between the current user and one of their relations. */
    public boolean isRelation() {
        return getPropertyBoolValue("is_relation");
    }
}
