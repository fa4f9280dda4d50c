package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.List;

/**
 * One binder opened by a screen: loads it, keeps it up to date and changes its members.
 */
public interface BinderInteractor {

    /** Who has read the binder up to where. */
    class ReadStatus {
        public String userId;
        public long timestamp;
    }

    interface OnBinderCallback {
        void onBinderLoadSuccess(boolean upToDate);

        void onBinderLoadFailed(int errorCode, String errorMsg);

        void onBinderLoadError(int errorCode, String errorMsg);

        void onBinderUpToDate();

        void onBinderUpToDateFailed(int errorCode, String errorMsg);

        void onBinderUpdated();

        void onBinderDeleted();

        void onBinderMembersCreated(List<BinderMember> members);

        void onBinderMembersUpdated(List<BinderMember> members);

        void onBinderMembersDeleted(List<BinderMember> members);

        void onBinderThumbnailUpdated();

        void onUserEnterBinder(ReadStatus readStatus);

        void onBinderRoutingStatusUpdated();

        void onBinderMemberTyping(BinderMember member, long timestamp);
    }

    void init(OnBinderCallback callback);

    /** Loads the binder and subscribes to its changes; the outcome goes to the OnBinderCallback. */
    void load(UserBinder binder, Interactor.Callback<Void> callback);

    /** The binder's current members; later changes arrive on the OnBinderCallback. */
    void subscribeMembers(Interactor.Callback<List<BinderMember>> callback);

    void removeMember(BinderMember member, Interactor.Callback<Void> callback);

    /** The meet starts recording by itself (a meet binder only). */
    boolean isMeetAutoRecordingEnabled();

    void cleanup();
}
