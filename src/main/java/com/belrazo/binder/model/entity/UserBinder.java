package com.belrazo.binder.model.entity;

import android.text.TextUtils;

/**
 * A binder in a user's timeline: the object id is the user id, the id the user-board id. It
 * knows the binder's own id and the inner (board) id; the binder's fields are read from there.
 */
public class UserBinder extends EntityBase {
    private String binderId;
    private String innerBinderId;

    public UserBinder(String userId, String userBoardId) {
        super(userId, userBoardId);
    }

    public String getBinderId() {
        if (TextUtils.isEmpty(binderId)) {
            binderId = getProperty("real_board_id");
        }
        return binderId;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public String getInnerBinderId() {
        if (TextUtils.isEmpty(innerBinderId)) {
            innerBinderId = getProperty("board_id");
        }
        return innerBinderId;
    }

    public void setInnerBinderId(String innerBinderId) {
        this.innerBinderId = innerBinderId;
    }

    public BinderObject getBinderObject() {
        return new BinderObject(mBinderSdk, getBinderId());
    }

    public String getName() {
        return getProperty("name");
    }

    public boolean isMeet() {
        return getPropertyBoolValue("is_meet");
    }

    public boolean isMeetPasswordProtected() {
        return getPropertyBoolValue("meet_password_protected");
    }

    /** A conversation with users outside the org. */
    public boolean isExternal() {
        return getPropertyBoolValue("is_external");
    }

    /** A conversation the user follows as a subscription (a channel). */
    public boolean isSubscription() {
        return getPropertyBoolValue("is_subscription");
    }

    public boolean isRelation() {
        return getPropertyBoolValue("is_relation");
    }

    /** The meet's session key (a meet only). */
    public String getSessionKey() {
        return getProperty("session_key");
    }

    /** A meet started as a call (unified communication) rather than a scheduled meet. */
    public boolean isUCMeet() {
        return getPropertyBoolValue("is_uc_meet");
    }

    /** The current user owns (hosts) this binder. */
    public boolean isOwner() {
        return getPropertyBoolValue("is_owner");
    }

    public boolean isMeetEnded() {
        return getPropertyBoolValue("is_meet_ended");
    }

    public int getMemberCount() {
        return getBinderObject().getMemberCount();
    }

    /** The user's status in the binder: 10 invited (not yet accepted), 20 member. */
    public int getStatus() {
        return getPropertyIntValue("status");
    }

    public boolean isLocal() {
        return getBinderObject().isLocal();
    }

    public boolean isConversation() {
        return getBinderObject().isConversation();
    }

    /** The binder a meet was scheduled from ("" when none). */
    public String getOriginalBinderId() {
        return getProperty("original_board_id");
    }

    public boolean isRecurringMeet() {
        return !TextUtils.isEmpty(getRRule());
    }

    /** The recurrence rule of a meet series (RFC 2445 RRULE), or "". */
    public String getRRule() {
        return getProperty("rrule");
    }

    /** The excluded occurrences of a meet series, comma separated, or "". */
    public String getMeetExDate() {
        return getProperty("ex_dates");
    }

    public long getScheduledStartTime() {
        return getPropertyLongValue("scheduled_start_time");
    }

    public long getScheduledEndTime() {
        return getPropertyLongValue("scheduled_end_time");
    }

    public String getTimezone() {
        return getProperty("timezone");
    }

    public String getAgenda() {
        return getProperty("agenda");
    }

    public String getMeetTopic() {
        return getName();
    }

    /** The series entry of a recurring meet occurrence; the meet itself when it is the entry. */
    public UserBinder getOriginalRecurringMeet() {
        String id = getProperty("original_recurring_board_id");
        return TextUtils.isEmpty(id) ? this : new UserBinder(mObjectId, id);
    }

    /** The binder's owner as a member, or null when the binder names none. */
    public BinderMember getOwner() {
        String ownerId = getProperty("owner_id");
        return TextUtils.isEmpty(ownerId) ? null : new BinderMember(getBinderId(), ownerId);
    }
}
