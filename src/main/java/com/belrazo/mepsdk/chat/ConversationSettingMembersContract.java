/*
 * Declares the contract for a conversation's member settings screen. The view shows the member
 * list, error dialogs with a click handler and a pending-invite tip. The presenter handles
 * visibility, member count, delegate and invite checks, and making an owner or removing a member.
 */
package com.belrazo.mepsdk.chat;

import android.content.DialogInterface;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ConversationSettingMembersContract {

    interface View extends MvpView {
        void updateMembersView(List<BinderMember> members);

        void showError(int errCode, DialogInterface.OnClickListener onClickListener);

        void showPendingInviteTip();
    }

    interface Presenter extends MvpPresenter<View, UserBinder> {
        void setVisible(boolean visible);

        boolean isBinderDelegate();

        boolean canInvite();

        int getMemberCount();

        void makeOwner(BinderMember member);

        void removeMember(BinderMember member);
    }
}
