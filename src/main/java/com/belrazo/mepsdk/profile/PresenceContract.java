package com.belrazo.mepsdk.profile;

import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.ui.base.MvpView;

/**
 * A screen that shows a user's presence.
 */
public interface PresenceContract {

    interface View extends MvpView {
        void showPresenceInfo(PresenceInteractor.PresenceData data);
    }
}
