package com.belrazo.binder.model.entity;

/**
 * A member of a binder: a user, or a team when the member stands for one.
 */
public class BinderMember extends UserObject {

    public BinderMember(String binderId, String memberId) {
        super(binderId, memberId);
    }

    public boolean isTeam() {
        return getPropertyBoolValue("is_team");
    }

    /** The member stands for a whole org. */
    public boolean isOrg() {
        return getPropertyBoolValue("is_org");
    }

    public String getTeamName() {
        return getProperty("team_name");
    }
}
