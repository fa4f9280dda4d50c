package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpView;

/**
 * The ring screen as its presenter drives it.
 */
public interface MeetRingView extends MvpView {

    /** Closes the ring screen without joining. */
    void dismiss();

    /** Ends the ringing (the meet went away or the screen turned off). */
    void stopRing();

    void navigateToMeet();

    void enterWaitingRoom(BinderObject meet, String nickName);

    void showNotAvailable(BinderObject meet);

    void onMeetEnded();

    void showError(String errorMsg);
}
