package com.belrazo.mepsdk.profile;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.model.interactor.PresenceInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Shows a user's presence on a PresenceContract.View once the view exists and the presenter is
 * initialised.
 */
public class PresencePresenter implements MvpPresenter<PresenceContract.View, Void> {
    private final UserObject user;
    private final PresenceInteractor interactor = new PresenceInteractorImpl();
    private PresenceContract.View view;
    private PresenceInteractor.PresenceData data;

    public PresencePresenter(UserObject user) {
        this.user = user;
    }

    @Override
    public void initialize(Void args) {
        interactor.getPresence(user.getUserId(), new Interactor.Callback<PresenceInteractor.PresenceData>() {
            @Override
            public void onCompleted(PresenceInteractor.PresenceData result) {
                data = result;
                if (view != null) {
                    view.showPresenceInfo(result);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    @Override
    public void cleanup() {
        view = null;
    }

    @Override
    public void onViewCreate(PresenceContract.View view) {
        this.view = view;
        if (data != null) {
            view.showPresenceInfo(data);
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }
}
