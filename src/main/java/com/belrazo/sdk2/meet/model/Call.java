/*
 * Wraps one call log entry and exposes its times, state, direction and peer, reading each value
 * from the log and caching many of them on first use. The peer is resolved lazily through the chat
 * client's contact lookups: by user id when the log has one, or else by the number parsed from the
 * peer's SIP address. setPeer can supply the peer in advance, which stops further lookups.
 * Equality and hashing follow the call log, while isSame compares peers instead, matching user
 * ids, phone numbers that resolve to the same user, or equal SIP contact addresses. Parcelling
 * carries only the log's id and object id.
 */
package com.belrazo.sdk2.meet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.binder.ui.util.SipUri;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.chat.impl.ChatClientImpl;
import com.belrazo.util.Log;

import ext.org.apache.commons.lang3.StringUtils;

/**
 * Represents a call, backed by a call log entry.
 */
public class Call implements Parcelable {
    private static final String TAG = Call.class.getSimpleName();

    interface EventListener2 {}

    /**
     * Source of every value this class reports; equals, hashCode and parcelling all depend on it.
     */
    private UserCallLog     callLog;
    /**
     * These times are cached on first read, and zero means not yet loaded, so a log time of zero
     * is read again on every call.
     */
    private long            startTime;
    private long            endTime;
    private long            createdTime;
    private String          peerSipAddress;
    private String          peerUserId;
    private User            peerUser;
    private UserObject      peerUserObject;
    /**
     * Set only by setPeer; once true, getPeer no longer queries contacts, even when the supplied
     * peer was null.
     */
    private boolean         peerResolved;
    /**
     * Parsed form of the peer SIP address, filled on first need and shared by
     * getPeerContactAddress, getPeerName, getPeerSipNumber and toString.
     */
    private SipUri.ParsedSipContactInfos sipContactInfos;

    public Call(UserCallLog callLog) {
        this.callLog = callLog;
    }

    /**
     * Runs getPeer first so the user object is filled from any newly found peer.
     */
    private UserObject getPeerUserObject() {
        getPeer();
        return peerUserObject;
    }

    private String getPeerContactAddress() {
        if (sipContactInfos == null) {
            sipContactInfos = SipUri.parseSipContact(getPeerSipAddress());
        }
        return sipContactInfos.getContactAddress();
    }

    void setPeer(User peerUser) {
        this.peerUser = peerUser;
        // The user object is taken through a cast to UserImpl, so a non-null peer must be that
        // implementation.
        this.peerUserObject = (peerUser != null) ? ((UserImpl) peerUser).getUserObject() : null;
        this.peerResolved = true;
    }

    boolean isPeerResolved() {
        return peerResolved;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Call.class != o.getClass()) {
            return false;
        }
        Call call = (Call) o;
        return callLog.equals(call.callLog);
    }

    /**
     * Reports error -3000 to the callback when no peer can be found; with a null callback nothing
     * is reported.
     */
    public void fetchPeerAvatar(ApiCallback<String> callback) {
        getPeer();
        if (peerUser != null) {
            peerUser.fetchAvatar(callback);
        } else if (callback != null) {
            callback.onError(-3000, "No peer user");
        }
    }

    public int getClientType() {
        return callLog.getClientType();
    }

    public long getCreatedTime() {
        if (createdTime == 0) {
            createdTime = callLog.getCallCreatedTime();
        }

        return createdTime;
    }

    public long getEndTime() {
        if (endTime == 0) {
            endTime = callLog.getCallEndTime();
        }

        return endTime;
    }

    public long getId() {
        return callLog.getSequence();
    }

    public String getMeetBinderId() {
        return callLog.getBinderId();
    }

    public String getMeetId() {
        return callLog.getMeetId();
    }

    /**
     * Picks the lookup by what the log holds: a user id is looked up directly, and otherwise the
     * SIP number is matched to a contact. A null result leaves peerResolved false, so the lookup
     * repeats on the next call.
     */
    public User getPeer() {
        if ((peerUser == null) && !peerResolved) {
            String peerUserId = getPeerUserId();
            if (!TextUtils.isEmpty(peerUserId)) {
                //
                // The peer is an user
                //
                peerUser = ChatClientImpl.getInstance().getContactWithUserId(peerUserId);
            } else {
                //
                // The peer could be a PSTN phone number
                // Try to resolve to an user if the phone number is associated
                //
                peerUser = ChatClientImpl.getInstance().getContactWithNumber(getPeerSipNumber());
            }
        }

        // Derives the user object from the peer, whether just found or set earlier, unless setPeer
        // has already decided it.
        if (peerUserObject == null && !peerResolved) {
            peerUserObject = (peerUser != null) ? ((UserImpl) peerUser).getUserObject() : null;
        }

        return peerUser;
    }

    public CallClientType getPeerClientType() {
        return CallClientType.valueOf(callLog.getPeerClientType());
    }

    /**
     * Falls back in order: the resolved user's name built from first name, last name and email,
     * then the names stored in the log, the SIP display name, the phone number in the SIP contact,
     * and finally an empty string. The user is consulted only when the log has a user id or a SIP
     * number.
     */
    public String getPeerName() {
        if (!StringUtils.isEmpty(getPeerUserId())) {
            UserObject peerUserObject = getPeerUserObject();
            if (peerUserObject != null) {
                return CoreStringUtil.getFullName(peerUserObject.getFirstName(), peerUserObject
                        .getLastName(), peerUserObject.getEmail(), "");
            }
        } else if (!StringUtils.isEmpty(getPeerSipNumber())) {
            UserObject peerUserObject = getPeerUserObject();
            if (peerUserObject != null) {
                return CoreStringUtil.getFullName(peerUserObject.getFirstName(), peerUserObject
                        .getLastName(), peerUserObject.getEmail(), "");
            }
        }

        // Reached when no peer user object exists or it yielded no name.
        String name = CoreStringUtil.getFullName(callLog.getPeerFirstName(), callLog
                .getPeerLastName(), null, "");
        if (!StringUtils.isEmpty(name)) {
            return name;
        }

        if (sipContactInfos == null) {
            sipContactInfos = SipUri.parseSipContact(getPeerSipAddress());
        }

        if (!StringUtils.isEmpty(sipContactInfos.displayName)) {
            return sipContactInfos.displayName;
        }

        String phoneNumber = SipUri.getPhoneNumber(sipContactInfos);
        if (!StringUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }

        return "";
    }

    public String getPeerSipAddress() {
        if (peerSipAddress == null) {
            peerSipAddress = callLog.getPeerSipAddress();
        }

        return peerSipAddress;
    }

    public String getPeerSipNumber() {
        if (sipContactInfos == null) {
            sipContactInfos = SipUri.parseSipContact(getPeerSipAddress());
        }
        return sipContactInfos.userName;
    }

    public String getPeerUserId() {
        // An empty cached id is read from the log again on each call.
        if (StringUtils.isEmpty(peerUserId)) {
            peerUserId = callLog.getPeerUserId();
        }

        return peerUserId;
    }

    public long getStartTime() {
        if (startTime == 0) {
            startTime = callLog.getCallStartTime();
        }

        return startTime;
    }

    public CallState getState() {
        return CallState.valueOf(callLog.getCallStatus());
    }

    @Override
    public int hashCode() {
        return callLog.hashCode();
    }

    // Call type 20 marks an incoming call
    public boolean isIncoming() {
        return callLog.getCallType() == 20;
    }

    /**
     * True only for incoming calls that ended unanswered, canceled or declined; an outgoing call
     * in the same state returns false.
     */
    public boolean isMissedIncomingCall() {
        return isIncoming() && (
                (getState() == CallState.NO_ANSWER) ||
                (getState() == CallState.CANCELED) ||
                (getState() == CallState.DECLINED));
    }

    // Call type 10 marks an outgoing call
    public boolean isOutgoing() {
        return callLog.getCallType() == 10;
    }

    /**
     * Decides whether two calls involve the same peer. When both sides lack a user id, both SIP
     * numbers must be phone numbers resolving to users with the same id. When one side lacks it,
     * that side's phone number must resolve to the other side's user id; otherwise the ids are
     * compared. If none of these match, equal non-empty SIP contact addresses still count, for
     * example two calls with no user id to the same address.
     */
    public boolean isSame(Call call) {
        if (this == call) {
            return true;
        }
        if (call == null || Call.class != call.getClass()) {
            return false;
        }

        String peerUserId = getPeerUserId();
        String rhsPeerUserId = call.getPeerUserId();
        if (StringUtils.isEmpty(peerUserId)) {
            if (StringUtils.isEmpty(rhsPeerUserId)) {
                String peerSipNumber = getPeerSipNumber();
                String rhsSipNumber = call.getPeerSipNumber();
                if (SipUri.isPhoneNumber(peerSipNumber) && SipUri.isPhoneNumber(
                        rhsSipNumber)) {
                    UserObject peer = getPeerUserObject();
                    UserObject rhsPeer = call.getPeerUserObject();
                    if (peer != null && rhsPeer != null && StringUtils.equals(peer.getUserId(),
                            rhsPeer.getUserId())) {
                        return true;
                    }
                }
            } else if (SipUri.isPhoneNumber(getPeerSipNumber())) {
                UserObject peer = getPeerUserObject();
                if (peer != null && StringUtils.equals(peer.getUserId(), rhsPeerUserId)) {
                    return true;
                }
            }
        } else if (StringUtils.isEmpty(rhsPeerUserId)) {
            if (SipUri.isPhoneNumber(call.getPeerSipNumber())) {
                UserObject rhsPeer = call.getPeerUserObject();
                if (rhsPeer != null && StringUtils.equals(peerUserId, rhsPeer.getUserId())) {
                    return true;
                }
            }
        } else if (StringUtils.equals(peerUserId, rhsPeerUserId)) {
            return true;
        }

        String peerContactAddress = getPeerContactAddress();
        String rhsPeerContactAddress = call.getPeerContactAddress();
        if (!StringUtils.isEmpty(peerContactAddress) && StringUtils.equals(peerContactAddress,
                rhsPeerContactAddress)) {
            return true;
        }

        return false;
    }

    /**
     * Only logs the listener; it is not stored.
     */
    public void setEventListener(EventListener2 listener) {
        Log.i(TAG, "setEventListener() called with EventListener = {}", listener);
    }

    @Override
    public String toString() {
        // Parses the SIP address if that has not happened yet, as getPeerContactAddress does.
        return "Call{" + "mCallLog=" + callLog + ", contactAddress=" + getPeerContactAddress() + '}';
    }

    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel source) {
            // Reads the two strings in the order writeToParcel writes them. The log receives them
            // only when both are non-empty; otherwise the call wraps an empty log.
            UserCallLog callLog = new UserCallLog();
            String id = source.readString();
            String objectId = source.readString();
            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(objectId)) {
                callLog.setId(id);
                callLog.setObjectId(objectId);
            }
            return new Call(callLog);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (callLog != null) {
            dest.writeString(callLog.getId());
            dest.writeString(callLog.getObjectId());
        }
    }

    /**
     * Package-level access to the backing log.
     */
    UserCallLog getCallLog() {
        return callLog;
    }
}
