package com.belrazo.binder.model.entity;

/**
 * An entry of the user's call log: the object id is the user id, the id the entry's.
 */
public class UserCallLog extends EntityBase {

    public UserCallLog() {
        super();
    }

    public UserCallLog(String userId, String id) {
        super(userId, id);
    }

    public long getSequence() {
        return getPropertyLongValue("sequence");
    }

    /** 10 outgoing, 20 incoming. */
    public int getCallType() {
        return getPropertyIntValue("call_type");
    }

    /** The call's state code (see CallState). */
    public int getCallStatus() {
        return getPropertyIntValue("call_status");
    }

    public int getClientType() {
        return getPropertyIntValue("client_type");
    }

    /** The kind of client the peer called from (see CallClientType). */
    public int getPeerClientType() {
        return getPropertyIntValue("peer_client_type");
    }

    public long getCallCreatedTime() {
        return getPropertyLongValue("created_time");
    }

    public long getCallStartTime() {
        return getPropertyLongValue("start_time");
    }

    public long getCallEndTime() {
        return getPropertyLongValue("end_time");
    }

    public String getBinderId() {
        return getProperty("board_id");
    }

    public String getMeetId() {
        return getProperty("session_key");
    }

    public String getPeerUserId() {
        return getProperty("peer_user_id");
    }

    public String getPeerFirstName() {
        return getProperty("peer_first_name");
    }

    public String getPeerLastName() {
        return getProperty("peer_last_name");
    }

    public String getPeerSipAddress() {
        return getProperty("peer_sip_address");
    }
}
