package com.belrazo.mepsdk.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.List;

/**
 * Presenter of the meet editor: changes, deletes and re-invites to the meet it is initialized with.
 */
public interface MeetFlowEditPresenter extends MvpPresenter<MeetFlowEditView, UserBinder> {

    boolean canSetRecord();

    boolean canWrite();

    void deleteNormalMeet();

    /** 10 this occurrence, 20 this and the following ones, 30 the whole series. */
    void deleteRecurringMeet(int option);

    String getOriginalBinderName();

    boolean isPrivateMeetingEnabled();

    void queryPresenceStatus(List<ContactInfo> members);

    void updateNormalMeetInfo(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees,
                              List<BinderMember> removees);

    /** Options as for deleteRecurringMeet. */
    void updateRecurringMeetInfo(MeetInfo meetInfo, List<ContactInfo> currentInvitees, List<ContactInfo> invitees,
                                 List<BinderMember> removees, int option);

    boolean isMeetInfoChanged(MeetInfo meetInfo);
}
