/*
 * Defines the MVP pair for duplicating a conversation. The presenter first asks the interactor to
 * copy a binder under a new name, then invites the given contacts into the copy. The view is told
 * of success whether or not the invitations succeed. Calls must come in the order initialize,
 * onViewCreate, duplicateConversation; cleanup releases the interactor.
 */
package com.belrazo.mepsdk.chat;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.mepsdk.util.ConverterUtil;
import com.belrazo.util.Log;

import java.util.List;

public interface DuplicateConversationContract {
    interface View extends MvpView {

        void duplicateSuccess(UserBinder binder);

    }

    class Presenter implements MvpPresenter<View, Void> {

        private View view;
        private UserBindersInteractor interactor;

        @Override
        public void initialize(Void initData) {
           // The interactor is created only here, so duplicateConversation does nothing before
           // initialize or after cleanup.
           interactor = new UserBindersInteractorImpl();
        }

        @Override
        public void onViewCreate(View view) {
            this.view = view;
        }

        public void duplicateConversation(final UserBinder binder, String projectName, final List<ContactInfo> contacts) {
            // Returns before any progress is shown, so an invalid request leaves the view
            // unchanged.
            if (interactor == null || binder == null || TextUtils.isEmpty(projectName)) {
                return;
            }
            if (view != null) {
                view.showProgress();
            }
            interactor.duplicateBinder(binder, projectName, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder binder) {
                    // The callback's binder is the new copy, and the invitations go to it.
                    inviteParticipants(binder, contacts);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // If the copy itself fails, progress is hidden but the view is not told, so
                    // the screen stays open.
                    Log.e("DuplicateConversationContract.Presenter", "errorCode {} message {}", errCode, errMsg);
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            });
        }

        @Override
        public void onViewDestroy() {
            // Callbacks check view first, so a result that arrives after destruction is dropped.
            view = null;
        }

        @Override
        public void cleanup() {
            if (interactor != null) {
                interactor.cleanup();
                interactor = null;
            }
        }

        private void inviteParticipants(final UserBinder binder, List<ContactInfo> contacts) {
            // With no contacts there is nothing to invite, so success is reported at once.
            if (contacts == null || contacts.isEmpty()) {
                if (view != null) {
                    view.duplicateSuccess(binder);
                    view.hideProgress();
                }
                return;
            }
            InviteesVO inviteesVO = ConverterUtil.toInviteesVO(contacts);
            interactor.inviteMembers(binder, inviteesVO, 200, null, false, false, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void response) {
                    if (view != null) {
                        view.duplicateSuccess(binder);
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.e("DuplicateConversationContract.Presenter", "errorCode {} message {}", errCode, errMsg);
                    if (view != null) {
                        // The copy already exists, so it is still reported.
                        view.duplicateSuccess(binder);
                        view.hideProgress();
                    }
                }
            });
        }
    }
}
