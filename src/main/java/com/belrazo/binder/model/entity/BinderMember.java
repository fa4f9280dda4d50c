package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;

/**
 * A member of a binder: a user, or a team when the member stands for one.
 */
public class BinderMember extends UserObject {

    public BinderMember(String binderId, String memberId) {
        super(binderId, memberId);
    }

    public BinderMember(MxBinderSdk sdk, String binderId, String memberId) {
        super(sdk, binderId, memberId);
    }

    /** The member owns the binder. */
    public boolean isOwner() {
        String ownerId = mBinderSdk.getPropertyStringValue(mObjectId, "", "owner_id");
        return mId != null && mId.equals(ownerId);
    }

    /** The team this member stands for (a team member only). */
    public UserTeam getTeam() {
        return new UserTeam(mObjectId, mId);
    }

    public boolean isTeam() {
        return getPropertyBoolValue("is_team");
    }

    /** The member stands for a whole org. */
    public boolean isOrg() {
        return getPropertyBoolValue("is_org");
    }

    /** When the member was last invited to the binder (ms since the epoch). */
    public long getInvitedTime() {
        return getPropertyLongValue("invited_time");
    }

    public String getTeamName() {
        return getProperty("team_name");
    }
}
