package com.belrazo.mepsdk.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.ContactInfo;

import java.util.List;

/**
 * The meet editor screen as its presenter drives it.
 */
public interface MeetFlowEditView extends MvpView {

    void updateUI(UserBinder meet, boolean autoRecordingEnabled);

    void showAttendeeList(List<BinderMember> members);

    void updatePresenceStatus(List<ContactInfo> members);

    /** After a change or a delete; isDeleting picks the delete message. */
    void showSuccessToast(boolean isDeleting);

    void openMeetDetail(UserBinder meet);

    void onClose();
}
