package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * An ended meet shows as not available; otherwise the meet is joined, and on success the meet
 * screen opens and the ring screen closes.
 */
public class MeetRingPresenterImpl extends MvpPresenterBase<MeetRingView, UserBinder> implements MeetRingPresenter {
    private static final String TAG = MeetRingPresenterImpl.class.getSimpleName();

    private UserBinder meet;

    @Override
    public void initialize(UserBinder meet) {
        this.meet = meet;
    }

    @Override
    public void checkJoin(String sessionKey) {
        if (meet != null && meet.isMeetEnded()) {
            if (mView != null) {
                mView.showNotAvailable(meet.getBinderObject());
            }
            return;
        }
        showProgress();
        LiveMeetManager.getInst().joinMeet(sessionKey, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void result) {
                hideProgress();
                if (mView != null) {
                    mView.navigateToMeet();
                    mView.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "checkJoin: errorCode={}, errorMsg={}", errorCode, errorMessage);
                hideProgress();
                if (mView != null) {
                    mView.showError(errorMessage);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (mView != null) {
            mView.dismiss();
        }
    }
}
