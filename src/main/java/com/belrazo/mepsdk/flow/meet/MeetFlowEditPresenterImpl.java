/*
 * Drives the edit screen for a scheduled meet. It loads the meet's binder and attendee list into
 * the view, and it sends owner edits, member invites and removals, and deletes to the server.
 * Recurring meets are edited or deleted in one of three ways: by adding the occurrence to the
 * series exception dates, by moving the series start to the next occurrence, or by rewriting the
 * RRULE so the series ends before this occurrence. The shared pendingRequests counter tracks every
 * request started by one save, and only the last one to finish hides progress, opens a new meet if
 * one is set and closes the screen. initialize must run before onViewCreate, and cleanup undoes
 * both.
 */
package com.belrazo.mepsdk.flow.meet;

import android.text.TextUtils;

import com.google.ical.values.DateTimeValueImpl;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.binder.ui.vo.RepeatEntity;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.core.PresenceManager;
import com.belrazo.mepsdk.calendar.TimeZoneData;
import com.belrazo.mepsdk.util.MEPMeetUtil;
import com.belrazo.mepsdk.util.TimeZoneUtil;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import ext.org.apache.commons.lang3.time.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one meet per instance: meetBinder is set once in initialize and every edit, invite,
 * removal and delete targets it or its original recurring meet.
 */
public class MeetFlowEditPresenterImpl implements MeetFlowEditPresenter {
    private static final String TAG = "MeetFlowEditPresenterImpl";
    private final UserMeetsInteractor userMeetsInteractor = new UserMeetsInteractorImpl();
    private final MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
    /**
     * Null until onViewCreate and again after onViewDestroy; each callback checks it, because
     * server replies can arrive after the view is gone.
     */
    private MeetFlowEditView view;
    /**
     * Meet to open when the last pending request finishes. scheduleMeet sets it to the newly
     * created meet, and updateMeetAndOpen sets it when asked to open. onRequestFinished opens it
     * once and then clears it.
     */
    private UserBinder newMeetBinder;
    /**
     * Number of started requests that have not yet finished. Each request adds one before it is
     * sent, and its success or error removes one. The method that brings it to zero or below
     * finishes the flow.
     */
    private AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * The meet being edited, handed to initialize; most methods dereference it without a null
     * check.
     */
    private UserBinder meetBinder;
    /**
     * Latest attendee list delivered by reloadMembers.
     */
    private List<BinderMember> members;
    /**
     * Copied from the meet in initialize; its emptiness decides the invitee count in scheduleMeet
     * and what getOriginalBinderName returns.
     */
    private String originalBinderId;
    private PresenceManager presenceManager = MEPCoreManager.getInstance().getPresenceManager();
    /**
     * Created in initialize, used by onViewCreate, and set to null by cleanup, so calls after
     * cleanup skip member removal and member reload.
     */
    private BinderInteractor binderInteractor;
    /**
     * Passed to showSuccessToast so the view can word the toast; the delete methods set it to true
     * and the update methods reset it to false.
     */
    private boolean isDeleting = false;
    /**
     * When true, onRequestFinished posts a refresh event for meetBinder after closing. It is set
     * by series-level changes and is never reset within this class.
     */
    private boolean refreshRecurringOnDone = false;

    // 判断是否能设置自动录制
    @Override
    public boolean canSetRecord() {
        // Only internal users may set the option, and even then only when the ACL manager reports
        // that auto-recording is not already applied to every meet.
        if (!myProfileInteractor.getCurrentUser().isInternalUser()) {
            return false;
        }
        return !MEPCoreManager.getInstance().getACLManager().autoRecordMeet();
    }

    @Override
    public boolean canWrite() {
        // Write permission is decided by BinderUtil from the meet binder alone.
        return BinderUtil.canWrite(meetBinder);
    }

    @Override
    public void cleanup() {
        // Releases both interactors and drops binderInteractor, so later member removals or
        // reloads do nothing instead of using a released interactor.
        userMeetsInteractor.cleanup();
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        // Pairs with the register call in initialize; without it the bus keeps this presenter and
        // still delivers ActionEvents to it.
        BusProvider.getInstance().unregister(this);
    }

    //删除普通meet
    @Override
    public void deleteNormalMeet() {
        // Set before the request so that both this toast and any toast shown later by
        // onRequestFinished say that something was deleted.
        isDeleting = true;
        if (userMeetsInteractor != null && meetBinder != null) {
            Log.i(TAG, "deleteNormalMeet");
            // The delete does not use pendingRequests: on success it only shows the toast and
            // neither hides progress nor closes the view.
            userMeetsInteractor.deleteMeet(meetBinder, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder meet) {
                    if (view != null) {
                        view.showSuccessToast(isDeleting);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e(TAG, "deleteMeet errorCode{} message{}", errorCode, message);
                    // A failure shows the server message to the user as a toast.
                    UIDevice.showToastMessage(ApplicationDelegate.getContext(), message);
                }
            });
        }
    }

    // 删除recurring meet
    @Override
    public void deleteRecurringMeet(int option) {
        isDeleting = true;
        // Option 10 removes only this occurrence. The method it uses depends on where the
        // occurrence sits in the series, as the three MEPMeetUtil checks report it.
        if (option == 10) {
            boolean isOnlyOne = MEPMeetUtil.isTheOnlyOneMeetInRecurringMeet(meetBinder);
            boolean isOriginalMeet = MEPMeetUtil.isRecurringOriginalMeet(meetBinder);
            boolean isLastMeet = MEPMeetUtil.isLastMeetInRecurringMeet(meetBinder);
            Log.i(TAG, "isOnlyOne = {} isOriginalMeet = {} isLastMeet = {}", isOnlyOne, isOriginalMeet, isLastMeet);

            // The only one
            if (isOnlyOne) {
                // When this is the only occurrence and also the series start, a refresh event is
                // posted after the exclusion succeeds.
                if (isOriginalMeet) {
                    refreshRecurringOnDone = true;
                }
                excludeCurrentMeet();
            } else {
                // 当前meet是起始meet,
                if (isOriginalMeet) {
                    refreshRecurringOnDone = true;
                    // Deleting the first of several occurrences moves the whole series start to
                    // the following occurrence instead of adding an exception date.
                    rescheduleToNextMeet();
                } else {
                    // 当前meet是结束的meet
                    if (isLastMeet) {
                        endRecurrenceBeforeMeet();
                    } else {
                        // 当前meet不是起始meet,也不是结束的meet,
                        excludeCurrentMeet();
                    }
                }
            }
        } else if (option == 20) {
            // Option 20 cuts the series so that it ends before this occurrence.
            endRecurrenceBeforeMeet();
        } else if (option == 30) {
            // Option 30 deletes the meet binder itself, the same way as for a single meet.
            deleteNormalMeet();
        }
    }

    @Override
    public String getOriginalBinderName() {
        // With no original binder id it returns an empty string. Otherwise it wraps the id in a
        // fresh BinderObject and returns that object's name.
        if (!TextUtils.isEmpty(originalBinderId)) {
            BinderObject originalBinder = new BinderObject();
            originalBinder.setObjectId(originalBinderId);
            return originalBinder.getName();
        } else {
            return "";
        }
    }

    @Override
    public boolean isPrivateMeetingEnabled() {
        // Read from the current group object on every call, so changes to the group setting are
        // picked up.
        return MEPCoreManager.getInstance().getGroupManager().getGroupObject().isPrivateMeetingEnabled();
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only ActionEvents with id 194 are handled: they close the view, and every other id is
        // ignored.
        if (event.getId() == 194) {
            if (view != null) {
                view.onClose();
            }
        }
    }

    @Override
    public void onViewDestroy() {
        // Only drops the view reference. The interactors and the bus registration stay until
        // cleanup.
        view = null;
    }

    @Override
    public void queryPresenceStatus(final List<ContactInfo> members) {
        // A null or empty list sends no query and gives no view callback.
        if (members != null && members.size() > 0) {
            final List<UserObject> userObjects = new ArrayList<>();
            for (ContactInfo contactInfo : members) {
                // Only contacts backed by a UserObject are queried; teams and other contact types
                // are left out of the request.
                if (contactInfo.getUserObject() instanceof UserObject) {
                    userObjects.add((UserObject) contactInfo.getUserObject());
                }
            }
            presenceManager.query(userObjects, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.d(TAG, "queryPresenceStatus onCompleted.");
                    if (view != null) {
                        // The view gets back the same ContactInfo list it passed in and reads the
                        // refreshed presence from it.
                        view.updatePresenceStatus(members);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Failures are only logged, so the view keeps its old presence display.
                    Log.i(TAG, "queryPresenceStatus error, errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void updateNormalMeetInfo(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees, List<BinderMember> removees) {
        // Resets the flag a previous delete may have set, so the success toast describes an
        // update.
        isDeleting = false;
        if (meetBinder == null || userMeetsInteractor == null || meetInfo == null) {
            return;
        }

        // Non-owners may only change attendees, so the time and RRULE edits in meetInfo are
        // ignored for them.
        if (!meetBinder.isOwner()) {
            applyMemberChanges(meetInfo, currentInvitees, invitees, removees);
            return;
        }

        // Duration in milliseconds; for example, a start of 10:00 and an end of 11:30 give
        // 5,400,000. A true result from the limit check ends the method before progress is shown.
        long duration = meetInfo.getEndDate().getTime() - meetInfo.getStartDate().getTime();
        if (UserCapUtil.checkSessionDurationLimitation(duration)) {
            return;
        }

        if (view != null) {
            view.showProgress();
        }

        // Runs with the edited RRULE and meetInfo before any of meetInfo's values are read and
        // sent.
        MEPMeetUtil.checkRepeatEndDateValid(meetInfo.getRRule(), meetInfo);

        // An ended single meet that now has an RRULE is not updated. A new meet is scheduled from
        // meetInfo with the current invitees, and removees and invitees are not applied.
        if (meetBinder.isMeetEnded() && !meetBinder.isRecurringMeet() && !TextUtils.isEmpty(meetInfo.getRRule())) {// changed a single meet into recurring meet
            scheduleMeet(meetInfo, currentInvitees, originalBinderId);
            return;
        }

        long startTime = meetInfo.getStartDate().getTime();
        long endTime = meetInfo.getEndDate().getTime();

        // Each removal adds to pendingRequests before the update is counted. For example, two
        // removees plus the update make the count 3.
        if (removees != null && !removees.isEmpty()) {
            removeMembers(meetInfo, currentInvitees, invitees, removees);
        }

        pendingRequests.incrementAndGet();
        // The update carries the meet's own original binder id, so the meet stays linked to the
        // same original binder.
        userMeetsInteractor.updateMeet(meetBinder, meetBinder.getOriginalBinderId(), meetInfo.getTopic(), startTime, endTime,
                meetInfo.getTimeZone(), meetInfo.getAgenda(), meetInfo.isAutoRecordingEnabled(), meetInfo.getRRule(), meetInfo.getExDates(), new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(UserBinder result) {
                        // Invites are sent only after the update succeeds. inviteMembers
                        // increments the counter before this callback decrements it, so the flow
                        // cannot finish between the two requests.
                        if (invitees != null && !invitees.isEmpty()) {
                            inviteMembers(invitees);
                        }
                        onRequestFinished();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(TAG, "updateMeetInfo errorCode{} message{}", errorCode, errorMsg);
                        // On failure the counter goes down without a success toast or a close, so
                        // the screen stays open once progress is hidden.
                        if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    // 修改recurring meet
    @Override
    public void updateRecurringMeetInfo(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees, List<BinderMember> removees, int option) {
        // Resets the flag a previous delete may have set, so the success toast describes an
        // update.
        isDeleting = false;
        if (meetBinder == null || userMeetsInteractor == null || meetInfo == null) {
            return;
        }

        // Non-owners may only change attendees, so the time and RRULE edits are ignored for them.
        if (!meetBinder.isOwner()) {
            applyMemberChanges(meetInfo, currentInvitees, invitees, removees);
            return;
        }

        long duration = meetInfo.getEndDate().getTime() - meetInfo.getStartDate().getTime();
        if (UserCapUtil.checkSessionDurationLimitation(duration)) {
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        // Option 10 splits this occurrence out. The edited info, with its RRULE cleared and no
        // exception dates, becomes a new one-off meet, and the series is then changed so it no
        // longer contains this occurrence.
        if (option == 10) {
            meetInfo.setRRule(null);
            meetInfo.setExDates("");
            scheduleMeet(meetInfo, currentInvitees, originalBinderId);

            // Same position checks and branches as in deleteRecurringMeet, run on the series after
            // the replacement meet has been requested.
            boolean isOnlyOne = MEPMeetUtil.isTheOnlyOneMeetInRecurringMeet(meetBinder);
            boolean isOriginalMeet = MEPMeetUtil.isRecurringOriginalMeet(meetBinder);
            boolean isLastMeet = MEPMeetUtil.isLastMeetInRecurringMeet(meetBinder);
            Log.i(TAG, "isOnlyOne = {} isOriginalMeet = {} isLastMeet = {}", isOnlyOne, isOriginalMeet, isLastMeet);

            // The only one
            if (isOnlyOne) {
                if (isOriginalMeet) {
                    refreshRecurringOnDone = true;
                }
                excludeCurrentMeet();
            } else {
                // 当前meet是起始meet,
                if (isOriginalMeet) {
                    refreshRecurringOnDone = true;
                    rescheduleToNextMeet();
                } else {
                    // 当前meet是结束的meet
                    if (isLastMeet) {
                        endRecurrenceBeforeMeet();
                    } else {
                        // 当前meet不是起始meet,也不是结束的meet,
                        excludeCurrentMeet();
                    }
                }
            }
        } else if (option == 20) {
            // Option 20 schedules the edited info as a new meet that keeps its own RRULE, then
            // ends the old series before this occurrence. The end date is checked against the old
            // series RRULE first.
            MEPMeetUtil.checkRepeatEndDateValid(meetBinder.getRRule(), meetInfo);
            scheduleMeet(meetInfo, currentInvitees, originalBinderId);
            endRecurrenceBeforeMeet();        // 结束当前meet,添加新的meet

        } else if (option == 30) {
            // Option 30 edits the whole series in place, and member removals go out before the
            // series update.
            if (removees != null && !removees.isEmpty()) {
                removeMembers(meetInfo, currentInvitees, invitees, removees);
            }

            // Changing the start time, the timezone or the RRULE clears the exception dates,
            // because the old excluded instants may no longer match any occurrence.
            if (meetBinder.getScheduledStartTime() != meetInfo.getStartDate().getTime()
                    || !TextUtils.equals(meetBinder.getTimezone(), meetInfo.getTimeZone())
                    || !TextUtils.equals(meetBinder.getRRule(), meetInfo.getRRule())) {//start Time, timezon和rrule some one has changed , should reset ex date
                meetInfo.setExDates("");
            }

            // If the occurrence stays on the same day, the time change becomes a shift of the
            // series start. For example, a series starting at 09:00 whose occurrence moves from
            // 09:00 to 10:00 gets a new series start of 10:00 on the original first day. The end
            // time is shifted the same way.
            if (DateFormatUtil.isSameDay(meetInfo.getStartDate().getTime(), meetBinder.getScheduledStartTime())) {//not modify the calendar date
                long startTime = meetBinder.getOriginalRecurringMeet().getScheduledStartTime() + (meetInfo.getStartDate().getTime() - meetBinder.getScheduledStartTime());
                long endTime = meetBinder.getOriginalRecurringMeet().getScheduledEndTime() + (meetInfo.getEndDate().getTime() - meetBinder.getScheduledEndTime());
                meetInfo.setStartDate(new Date(startTime));
                meetInfo.setEndDate(new Date(endTime));
            }

            MEPMeetUtil.checkRepeatEndDateValid(meetBinder.getRRule(), meetInfo);
            refreshRecurringOnDone = true;
            // The series update also sends the invitees. Afterwards the original recurring meet is
            // opened and the refresh event is posted.
            updateMeetAndOpen(meetInfo, invitees, true);
        }
    }

    @Override
    public boolean isMeetInfoChanged(MeetInfo meetInfo) {
        // Compares seven fields against the loaded meet: topic, start, end, agenda,
        // auto-recording, RRULE and timezone. binderInteractor must exist, so this only works
        // between initialize and cleanup.
        boolean changed;
        Date startDate = new Date(meetBinder.getScheduledStartTime());
        Date endDate = new Date(meetBinder.getScheduledEndTime());

        String agenda = meetBinder.getAgenda();
        // The stored auto-recording setting comes from the binder interactor, not from the meet
        // binder.
        boolean autoRecordingEnabled = binderInteractor.isMeetAutoRecordingEnabled();

        changed = !TextUtils.equals(meetInfo.getTopic(), meetBinder.getName())
                || !DateUtils.isSameInstant(meetInfo.getStartDate(), startDate)
                || !DateUtils.isSameInstant(meetInfo.getEndDate(), endDate)
                || !TextUtils.equals(agenda, meetInfo.getAgenda())
                || autoRecordingEnabled != meetInfo.isAutoRecordingEnabled()
                || !TextUtils.equals(meetInfo.getRRule(), meetBinder.getRRule())
                || !TextUtils.equals(meetInfo.getTimeZone(), meetBinder.getTimezone());

        return changed;
    }

    /**
     * Sorts invitees into teams, user ids, emails or phone numbers and sends them in one invite
     * request. The user's own entry and null entries are skipped.
     */
    public void inviteMembers(List<ContactInfo> invitees) {
        if (invitees == null || meetBinder == null) {
            return;
        }

        List<String> emails = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        List<String> teamIds = new ArrayList<>();
        List<String> phoneNumbers = new ArrayList<>();

        for (ContactInfo contactInfo : invitees) {
            if (contactInfo != null && !contactInfo.isMyself()) {
                // A team is recognised either as a UserTeam or as a BinderMember that wraps a
                // team.
                if (contactInfo.getUserObject() instanceof UserTeam) {
                    teamIds.add(((UserTeam) contactInfo.getUserObject()).getTeamId());
                } else if (contactInfo.getUserObject() instanceof BinderMember && ((BinderMember) contactInfo.getUserObject()).isTeam()) {
                    teamIds.add(((BinderMember) contactInfo.getUserObject()).getTeam().getTeamId());
                } else {
                    String email = contactInfo.getEmail();
                    String userId = contactInfo.getUserId();
                    String phone = contactInfo.getPhoneNum();
                    // For an individual, the first non-empty value wins: user id, then email, then
                    // phone. A contact with all three empty is dropped.
                    if (!TextUtils.isEmpty(userId)) {
                        userIds.add(userId);
                    } else if (!TextUtils.isEmpty(email)) {
                        emails.add(email);
                    } else if (!TextUtils.isEmpty(phone)) {
                        phoneNumbers.add(phone);
                    }
                }
            }
        }
        InviteesVO invitees1 = new InviteesVO();
        invitees1.setEmails(emails);
        invitees1.setUserIds(userIds);
        invitees1.setTeamIds(teamIds);
        invitees1.setPhoneNumbers(phoneNumbers);
        // The request is sent and counted even when all four lists are empty.
        pendingRequests.incrementAndGet();
        userMeetsInteractor.inviteToMeet(meetBinder, null, invitees1, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                Log.d(TAG, "inviteToMeet success");
                onRequestFinished();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "inviteToMeet errorCode{} message{}", errorCode, errorMsg);
                if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Sends one removal request per member, each counted separately. If binderInteractor is null,
     * no request is sent and the count does not change.
     */
    private void removeMembers(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees, List<BinderMember> removees) {
        for (BinderMember member : removees) {
            if (binderInteractor != null) {
                pendingRequests.incrementAndGet();
                binderInteractor.removeMember(member, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void result) {
                        Log.d(TAG, "removeMember success");
                        onRequestFinished();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(TAG, "removeMember errorCode{} message{}", errorCode, errorMsg);
                        if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                            view.hideProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the series definition from the original recurring meet, including its exception
     * dates. The three series edits start from this and then change one field, so everything else
     * stays as it was.
     */
    private MeetInfo buildOriginalMeetInfo() {
        UserBinder originalMeet = meetBinder.getOriginalRecurringMeet();
        MeetInfo meetInfo = new MeetInfo();
        meetInfo.setTopic(originalMeet.getMeetTopic());
        meetInfo.setAgenda(originalMeet.getAgenda());
        meetInfo.setStartDate(new Date(originalMeet.getScheduledStartTime()));
        meetInfo.setEndDate(new Date(originalMeet.getScheduledEndTime()));
        meetInfo.setRRule(originalMeet.getRRule());
        meetInfo.setTimeZone(originalMeet.getTimezone());
        meetInfo.setExDates(originalMeet.getMeetExDate());
        meetInfo.setAddToCalendarEnabled(true);
        // Auto-recording comes from binderInteractor, which must still exist.
        meetInfo.setAutoRecordingEnabled(binderInteractor.isMeetAutoRecordingEnabled());
        return meetInfo;
    }

    /**
     * Subscribes to the member list. Each delivery replaces the view's attendee list and the
     * stored members.
     */
    private void reloadMembers() {
        Log.d(TAG, "reloadMembers()");
        if (binderInteractor != null) {
            binderInteractor.subscribeMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> result) {
                    Log.d(TAG, "reloadMembers onCompleted");
                    if (view != null) {
                        view.showAttendeeList(result);
                    }
                    members = result;
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Errors are only logged; the view keeps whatever list it showed before.
                    Log.d(TAG, "reloadMembers error, errorCode={}, messge={}", errorCode, errorMsg);
                }
            });
        }
    }

    /** meets end behavior*/
    // 1. end recurrence before specified meet
    private void endRecurrenceBeforeMeet() {
        // Ends the series at the last second of the previous occurrence. If there is no previous
        // occurrence, MEPMeetUtil's previous-day time is used instead.
        Date endDateTime = MEPMeetUtil.getPreviousMeetDateTimeWithLaseSecond(meetBinder);

        if (endDateTime == null) {
            endDateTime = MEPMeetUtil.getPreviousDayDateTime(meetBinder);
        }

        IcalFactory iCalFactory = ApplicationDelegate.getInstance().getIcalFactory();
        // Parses the series RRULE, sets its end date and end type 5, and then writes it back out
        // as an RRULE string.
        RepeatEntity repeatEntity = iCalFactory.getProvider().fromRRule(meetBinder.getRRule());
        repeatEntity.setEndDate(endDateTime);
        repeatEntity.setEndType(5);

        String rRule = iCalFactory.getProvider().toRRule(repeatEntity);
        // Only the RRULE of the series changes. The update opens nothing and sends no invites.
        MeetInfo info = buildOriginalMeetInfo();
        info.setRRule(rRule);
        updateMeetAndOpen(info, null, false);
    }

    // 2. exclude current meet from recurrence
    private void excludeCurrentMeet() {
        // Builds calendar fields in the meet's own timezone, so the exception date matches the
        // occurrence's local wall-clock time.
        TimeZoneData timeZoneData = TimeZoneUtil.getTimeZoneDataByID(meetBinder.getTimezone());
        TimeZone timeZone = timeZoneData.getTimeZone();
        GregorianCalendar gc = new GregorianCalendar(timeZone);
        gc.setTimeInMillis(meetBinder.getScheduledStartTime());

        // Calendar.MONTH counts from 0, and the +1 turns it into the 1-based month that
        // DateTimeValueImpl is given.
        DateTimeValueImpl icalDateWithTime = new DateTimeValueImpl(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH), gc.get(Calendar.HOUR_OF_DAY),
                gc.get(Calendar.MINUTE), gc.get(Calendar.SECOND));

        String originalExDate = meetBinder.getMeetExDate();
        // The new date is appended to any existing exception dates with a comma. For example,
        // existing dates A give "A,B", and no existing dates give just "B".
        String newExDate = TextUtils.isEmpty(originalExDate) ? icalDateWithTime.toString() : (originalExDate + "," + icalDateWithTime.toString());

        MeetInfo info = buildOriginalMeetInfo();
        info.setExDates(newExDate);
        updateMeetAndOpen(info, null, false);
    }

    // 3. reschedule original meet to next one
    private void rescheduleToNextMeet() {
        // The series start moves to the next occurrence. If there is none, MEPMeetUtil's next-day
        // start is used.
        Date nextStartDate = MEPMeetUtil.getNextMeetStartDateTime(meetBinder);
        if (nextStartDate == null) {
            nextStartDate = MEPMeetUtil.getNextDayStartDateTime(meetBinder);
        }

        // The meet keeps its length. For example, a 30-minute meet gets an end 1,800,000 ms after
        // the new start.
        Date newEndDate = new Date(nextStartDate.getTime() + (meetBinder.getScheduledEndTime() - meetBinder.getScheduledStartTime()));
        MeetInfo info = buildOriginalMeetInfo();
        info.setStartDate(nextStartDate);
        info.setEndDate(newEndDate);
        updateMeetAndOpen(info, null, false);
    }

    @Override
    public void initialize(UserBinder meet) {
        // Registers on the bus first so that close events are received while the screen is open;
        // cleanup unregisters.
        BusProvider.getInstance().register(this);
        this.meetBinder = meet;
        originalBinderId = meet.getOriginalBinderId();
        binderInteractor = new BinderInteractorImpl();
        // Fetches the session owner's capabilities for this meet; both results are ignored here.
        UserCapInteractorImpl.getInstance().fetchSessionOwnerCap(meetBinder.getSessionKey(), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onViewCreate(MeetFlowEditView view) {
        this.view = view;
        // Requires initialize to have created binderInteractor. Every load outcome except
        // onBinderUpToDate refreshes the view from meetBinder, so the screen fills in even when
        // loading fails.
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean fromCache) {
                if (MeetFlowEditPresenterImpl.this.view != null) {
                    MeetFlowEditPresenterImpl.this.view.updateUI(meetBinder, binderInteractor.isMeetAutoRecordingEnabled());
                }
                // Members are subscribed only after a successful load.
                reloadMembers();
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String errorMsg) {
                if (MeetFlowEditPresenterImpl.this.view != null) {
                    MeetFlowEditPresenterImpl.this.view.updateUI(meetBinder, binderInteractor.isMeetAutoRecordingEnabled());
                }
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
                if (MeetFlowEditPresenterImpl.this.view != null) {
                    MeetFlowEditPresenterImpl.this.view.updateUI(meetBinder, binderInteractor.isMeetAutoRecordingEnabled());
                }
            }

            @Override
            public void onBinderDeleted() {
                Log.d(TAG, "onBinderDeleted");
                if (MeetFlowEditPresenterImpl.this.view != null) {
                    // If the meet binder is deleted while it is being edited, the screen closes.
                    MeetFlowEditPresenterImpl.this.view.onClose();
                }
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long timestamp) {

            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
                // Any member creation, deletion or update triggers a full reload of the attendee
                // list.
                reloadMembers();
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
                reloadMembers();
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
                reloadMembers();
            }

            @Override
            public void onBinderLoadError(int errorCode, String errorMsg) {
                if (MeetFlowEditPresenterImpl.this.view != null) {
                    MeetFlowEditPresenterImpl.this.view.updateUI(meetBinder, binderInteractor.isMeetAutoRecordingEnabled());
                }
            }

            @Override
            public void onBinderRoutingStatusUpdated() {
            }

            @Override
            public void onBinderThumbnailUpdated() {
            }
        });
        // Load is called after init so that the callbacks above are in place for its results.
        binderInteractor.load(meetBinder, null);
    }

    private void applyMemberChanges(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees, List<BinderMember> removees) {
        // Removals run first, then invites. Each one increments pendingRequests before its request
        // is sent.
        if (removees != null && !removees.isEmpty()) {
            removeMembers(meetInfo, currentInvitees, invitees, removees);
        }
        if (invitees != null && !invitees.isEmpty()) {
            inviteMembers(invitees);
        }
        // If nothing was started, for example because both lists were empty, the screen closes at
        // once. Otherwise onRequestFinished closes it when the last request completes.
        if (pendingRequests.get() <= 0) {
            if (view != null) {
                view.hideProgress();
                view.onClose();
            }
        }
    }

    private void onRequestFinished() {
        // Only the request that brings the count to zero or below shows the toast, opens any
        // pending meet and closes the view. Earlier completions do nothing else.
        if (pendingRequests.decrementAndGet() <= 0) {
            if (view != null) {
                view.hideProgress();
                view.showSuccessToast(isDeleting);
                if (newMeetBinder != null) {
                    view.openMeetDetail(newMeetBinder);
                    // Cleared after opening, so a later flow does not reopen the same meet.
                    newMeetBinder = null;
                }
                view.onClose();
                if (refreshRecurringOnDone) {
                    // The refresh event carries the edited meet and is posted only when a view is
                    // still attached, after the view has been told to close.
                    BusProvider.getInstance().post(new ActionEvent(meetBinder, 206));
                }
            }
        }
    }

    private void updateMeetAndOpen(final MeetInfo updateMeetInfo, final List<ContactInfo> newInvitees, final boolean needOpenNewMeet) {
        Log.i(TAG, "updateMeet: needOpenNewMeet= " + needOpenNewMeet);
        // When asked to open, the original recurring meet is opened for a recurring meet and the
        // meet itself otherwise.
        if (needOpenNewMeet) {
            if (meetBinder.isRecurringMeet()) {
                newMeetBinder = meetBinder.getOriginalRecurringMeet();
            } else {
                newMeetBinder = meetBinder;
            }
        }

        pendingRequests.incrementAndGet();
        // Every field is sent as given, so callers must pass complete info, for example from
        // buildOriginalMeetInfo.
        userMeetsInteractor.updateMeet(meetBinder, meetBinder.getOriginalBinderId(), updateMeetInfo.getTopic(), updateMeetInfo.getStartDate().getTime(),
                updateMeetInfo.getEndDate().getTime(),
                updateMeetInfo.getTimeZone(), updateMeetInfo.getAgenda(), updateMeetInfo.isAutoRecordingEnabled(), updateMeetInfo.getRRule(), updateMeetInfo.getExDates(), new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(UserBinder meet) {
                        // Invites are sent only after the update succeeds, and are counted before
                        // this callback's own decrement.
                        if (newInvitees != null && !newInvitees.isEmpty()) {
                            inviteMembers(newInvitees);
                        }

                        onRequestFinished();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(TAG, "updateMeetInfo errorCode{} message{}", errorCode, errorMsg);
                        // The server's error message is shown as a toast, and the screen stays
                        // open.
                        UIDevice.showToastMessage(ApplicationDelegate.getContext(), errorMsg);
                        if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    private void scheduleMeet(MeetInfo meetInfo, List<ContactInfo> currentInvitees, String originalSessionKey) {
        if (userMeetsInteractor == null || meetInfo == null) {
            return;
        }

        boolean isStartMeetFlow = true;

        // When an original session key is present, one fewer invitee is counted. For example, 4
        // current invitees give 3, otherwise 4. currentInvitees must not be null here.
        int numberNeeded = !TextUtils.isEmpty(originalSessionKey) ? currentInvitees.size() - 1 : currentInvitees.size();
        // A true result from either limit check stops before anything is counted or sent.
        if (UserCapUtil.checkSessionUsersLimitation(isStartMeetFlow, numberNeeded)) {
            return;
        }

        long duration = meetInfo.getEndDate().getTime() - meetInfo.getStartDate().getTime();
        if (UserCapUtil.checkSessionDurationLimitation(duration)) {
            return;
        }

        // Counted before sending, so other requests in the same flow cannot finish it early.
        pendingRequests.incrementAndGet();
        userMeetsInteractor.scheduleMeet(meetInfo.getTopic(), meetInfo.getStartDate().getTime(), meetInfo.getEndDate().getTime(), meetInfo.getTimeZone(), null, meetInfo.getAgenda(),
                meetInfo.isAutoRecordingEnabled(), meetInfo.getRRule(), new Interactor.Callback<UserBinder>() {
                    @Override
                    public void onCompleted(final UserBinder meet) {
                        // The created meet is opened by onRequestFinished once all requests are
                        // done.
                        newMeetBinder = meet;
                        Log.i(TAG, "schedule onCompleted()");
                        if (currentInvitees != null) {
                            List<String> emails = new ArrayList<>();
                            List<String> userIds = new ArrayList<>();
                            List<String> teamIds = new ArrayList<>();
                            // Unlike inviteMembers, email is chosen before user id here, and phone
                            // numbers are not sent.
                            for (ContactInfo contactInfo : currentInvitees) {
                                if (contactInfo != null && !contactInfo.isMyself()) {
                                    if (contactInfo.getUserObject() instanceof UserTeam) {
                                        teamIds.add(((UserTeam) contactInfo.getUserObject()).getTeamId());
                                    } else if (contactInfo.getUserObject() instanceof BinderMember && ((BinderMember) contactInfo.getUserObject()).isTeam()) {
                                        teamIds.add(((BinderMember) contactInfo.getUserObject()).getTeam().getTeamId());
                                    } else {
                                        String email = contactInfo.getEmail();
                                        String userId = contactInfo.getUserId();
                                        if (!TextUtils.isEmpty(email)) {
                                            emails.add(email);
                                        } else if (!TextUtils.isEmpty(userId)) {
                                            userIds.add(userId);
                                        }
                                    }
                                }
                            }
                            InviteesVO invitees = new InviteesVO();
                            invitees.setEmails(emails);
                            invitees.setUserIds(userIds);
                            invitees.setTeamIds(teamIds);

                            if (userMeetsInteractor != null) {
                                // The invite is counted before the onRequestFinished call below
                                // runs. For example, 1 becomes 2, then drops to 1, and the
                                // invite's completion brings it to 0 and closes the screen.
                                pendingRequests.incrementAndGet();
                                userMeetsInteractor.inviteToMeet(meet, null, invitees, new Interactor.Callback<Void>() {
                                    @Override
                                    public void onCompleted(Void result) {
                                        onRequestFinished();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                                            view.hideProgress();
                                        }
                                    }
                                });
                            }
                        }
                        // Always reached on success, whether or not invites were sent.
                        onRequestFinished();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.i(TAG, "schedule onError(), errorCode={}, message={}", errorCode, errorMsg);
                        if (pendingRequests.decrementAndGet() <= 0 && view != null) {
                            view.hideProgress();
                        }

                        // The error toast is shown only when checkMeetLimitationErrorCode returns
                        // false for the code.
                        if (!UserCapUtil.checkMeetLimitationErrorCode(errorCode)) {
                            UIDevice.showToastMessage(ApplicationDelegate.getContext(), errorMsg);
                        }
                    }
                });
    }
}
