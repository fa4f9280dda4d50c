package com.belrazo.mepsdk.profile;

import android.widget.Toast;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.mepsdk.R;
import com.belrazo.util.Log;

/**
 * Shows the message the core holds for the signed-in user and saves a new one.
 */
public class EditInvitationMessagePresenterImpl implements EditInvitationMessagePresenter {
    private static final String TAG = "EditInvitationMessagePresenterImpl";
    private final MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
    private EditInvitationMessageView view;

    @Override
    public void initialize(Void args) {
    }

    @Override
    public void cleanup() {
        view = null;
    }

    @Override
    public void onViewCreate(EditInvitationMessageView view) {
        this.view = view;
        view.showMessage(interactor.getCurrentUser().getInvitationMessage());
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void saveMessage(String message) {
        interactor.updateInvitationMessage(message, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "saveMessage: errorCode={}, message={}", errorCode, errorMessage);
                // The screen has closed by now, so the app's context tells the user.
                Toast.makeText(ApplicationDelegate.getContext(), R.string.Something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
