package com.belrazo.mepsdk.flow.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The meet editor changes the meet in the core; a refused change still lets the next one, a removal with a rename, save and close once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetFlowEditPresenterImplTest {
    private static final long T0 = 1_800_000_000_000L, HOUR = 3_600_000L;

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void updatesTheMeetAndAFailedUpdateLowersThePendingCount() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        server.addUser("me@acme.test", null, "pw", "Me", "Self");
        server.addUser("bo@acme.test", null, "pw", "Bo", "Guest");
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);
        final UserBinder[] meet = new UserBinder[1];
        new UserMeetsInteractorImpl().scheduleMeet("Review", T0, T0 + HOUR, "UTC", null, "Q3", false, null,
                new Interactor.Callback<UserBinder>() {
                    public void onCompleted(UserBinder result) { meet[0] = result; }
                    public void onError(int errorCode, String message) { }
                });
        ShadowLooper.idleMainLooper();
        InviteesVO bo = new InviteesVO();
        bo.setEmails(List.of("bo@acme.test"));
        new UserMeetsInteractorImpl().inviteToMeet(meet[0], null, bo, new Interactor.Callback<Void>() {
            public void onCompleted(Void result) { }
            public void onError(int errorCode, String message) { }
        });
        ShadowLooper.idleMainLooper();

        final List<BinderMember> attendees = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        MeetFlowEditView view = new MeetFlowEditView() {
            public void updateUI(UserBinder m, boolean autoRecording) { events.add("ui " + m.getName()); }
            public void showAttendeeList(List<BinderMember> members) {
                attendees.clear();
                attendees.addAll(members);
                events.add("attendees " + members.size());
            }
            public void updatePresenceStatus(List<ContactInfo> members) { }
            public void showSuccessToast(boolean isDeleting) { events.add("saved"); }
            public void openMeetDetail(UserBinder m) { }
            public void onClose() { events.add("close"); }
            public void showProgress() { }
            public void hideProgress() { }
        };
        MeetFlowEditPresenterImpl presenter = new MeetFlowEditPresenterImpl();
        presenter.initialize(meet[0]);
        presenter.onViewCreate(view);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ui Review", "attendees 2"), events);

        List<ContactInfo> none = Collections.emptyList();
        presenter.updateNormalMeetInfo(meetInfo("Review", T0 + HOUR, T0), none, null, null);  // ends before it starts
        ShadowLooper.idleMainLooper();
        assertFalse(events.contains("close"));
        assertEquals(T0 + HOUR, meet[0].getScheduledEndTime());

        BinderMember guest = attendees.get(0).isOwner() ? attendees.get(1) : attendees.get(0);
        presenter.updateNormalMeetInfo(meetInfo("Review Q3", T0, T0 + 2 * HOUR), none, null, List.of(guest));
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(events, "saved"));
        assertEquals(1, Collections.frequency(events, "close"));
        assertTrue(events.contains("attendees 1"));
        assertEquals("Review Q3", meet[0].getName());
        assertEquals(T0 + 2 * HOUR, meet[0].getScheduledEndTime());
        presenter.cleanup();
    }

    private static MeetInfo meetInfo(String topic, long start, long end) {
        MeetInfo info = new MeetInfo();
        info.setTopic(topic);
        info.setStartDate(new Date(start));
        info.setEndDate(new Date(end));
        info.setTimeZone("UTC");
        info.setAgenda("Q3");
        return info;
    }
}
