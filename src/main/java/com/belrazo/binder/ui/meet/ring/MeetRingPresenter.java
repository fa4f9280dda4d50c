package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Joins or dismisses the ringing meet.
 */
public interface MeetRingPresenter extends MvpPresenter<MeetRingView, UserBinder> {

    /** Joins the meet with the session key, unless it has ended. */
    void checkJoin(String sessionKey);

    /** Declines the ring. */
    void dismiss();
}
