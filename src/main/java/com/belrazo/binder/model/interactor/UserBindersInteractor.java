package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.List;

/**
 * The current user's binders (conversations) and their changes.
 */
public interface UserBindersInteractor {

    interface OnUserBinderCallback {
        void onUserBindersCreated(List<UserBinder> binders);

        void onUserBindersUpdated(List<UserBinder> binders);

        void onUserBindersDeleted(List<UserBinder> binders);
    }
}
