/*
 * Defines the two sides of the profile screen: a view that receives the signed-in user, presence
 * data and quick-link changes, and a presenter that supplies the user and the quick-connect flag
 * and performs logout.
 */
package com.belrazo.mepsdk.profile;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.mepsdk.dashboard.QuickLinkData;

import java.util.Collection;
import java.util.List;

public interface MyProfileContract {
    /**
     * Presence callbacks such as showPresenceInfo come from PresenceContract.View, which
     * MyProfileFragment also implements through this interface.
     */
    interface View extends PresenceContract.View {

        void showUserInfo(Me me);

        void notifyQuickLinkFeedsDeleted(List<BinderFeed> feeds);

        void notifyQuickLinksCreated(List<QuickLinkData> quickLinks);

        void notifyQuickLinksUpdated(List<QuickLinkData> quickLinks);

        void setQuickLinksData(List<QuickLinkData> quickLinks);

        void notifySubscriptionsDeleted(Collection<UserBinder> subscribingUserBinders);

        void clearData();
    }

    interface Presenter extends MvpPresenter<View, Void> {
        void logout();

        Me getMe();

        boolean isQuickConnectEnabled();
    }
}
