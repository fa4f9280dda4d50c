package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.List;

/**
 * The current user's binders (conversations) and their changes.
 */
public interface UserBindersInteractor {

    /** Makes a new conversation with the content of the binder under a new name. */
    void duplicateBinder(UserBinder binder, String name, Interactor.Callback<UserBinder> callback);

    /** Invites users to a binder with an access type (200 editor ...) and an optional message. */
    void inviteMembers(UserBinder binder, InviteesVO invitees, int accessType, String message, boolean notifyByEmail,
                       boolean notifyBySms, Interactor.Callback<Void> callback);

    /** Accepts the invitation to a binder (status 10) and joins it. */
    void acceptBinder(UserBinder binder, Interactor.Callback<Void> callback);

    /** The user's binder with this binder id. */
    void queryBinder(String binderId, Interactor.Callback<UserBinder> callback);

    void cleanup();

    interface OnUserBinderCallback {
        void onUserBindersCreated(List<UserBinder> binders);

        void onUserBindersUpdated(List<UserBinder> binders);

        void onUserBindersDeleted(List<UserBinder> binders);
    }
}
