package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

/**
 * The current user's meets: scheduling, changing, deleting and inviting to them.
 */
public interface UserMeetsInteractor {

    /** Schedules a meet (times in ms since the epoch); the callback gets the new meet. */
    void scheduleMeet(String topic, long startTime, long endTime, String timezone, String originalBinderId,
                      String agenda, boolean autoRecording, String rrule, Interactor.Callback<UserBinder> callback);

    /** Changes a meet's schedule and content; the callback gets the changed meet. */
    void updateMeet(UserBinder meet, String originalBinderId, String topic, long startTime, long endTime,
                    String timezone, String agenda, boolean autoRecording, String rrule, String exDates,
                    Interactor.Callback<UserBinder> callback);

    void deleteMeet(UserBinder meet, Interactor.Callback<UserBinder> callback);

    /** Invites users, emails, teams or phone numbers to a meet, with an optional message. */
    void inviteToMeet(UserBinder meet, String message, InviteesVO invitees, Interactor.Callback<Void> callback);

    void cleanup();
}
