package com.belrazo.mepsdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.PresenceInteractor;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The chat presenter joins an invited chat and schedules a meet with its members, no bots or pending users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatContractPresenterTest {

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void joinsTheChatAndSchedulesAMeetWithItsMembers() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank")
                .put("group_settings", new JSONObject().put("enable_private_meet", true)));
        String me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        String ann = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        String bob = server.addUser("bob@acme.test", null, "pw", "Bob", "Ray");
        String bot = server.addUser("bot@acme.test", null, "pw", "Helper", "Bot");
        server.setUserProperty(bob, "is_pending", true);
        server.setUserProperty(bot, "is_bot", true);
        String board = server.addBoard(me, "Launch", false, ann, bob, bot);
        server.setProperty(me, board, "status", 10);
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);
        UserBinder binder = new UserBinder(me, board);

        final List<String> events = new ArrayList<>();
        final Set<String> scheduled = new HashSet<>();
        ChatContract.View view = new ChatContract.View() {
            public void updateUI() { events.add("ui"); }
            public void navigatorToScheduleMeet(List<BinderMember> members) {
                for (BinderMember m : members) scheduled.add(m.getUserId());
            }
            public void showPresenceInfo(PresenceInteractor.PresenceData presence) { }
            public void navigateToMeet(String how) { }
            public void showStartMeetProgress() { }
            public void showCallFailedAlert() { }
            public void navigateToAudioCall(BinderMember binderMember) { }
            public void showAudioCallProgress() { }
            public void navigateToCallNow(List<BinderMember> binderMembers, boolean withVideo) { }
            public void showProgress() { }
            public void hideProgress() { }
        };
        ChatContract.Presenter presenter = new ChatContract.Presenter();
        presenter.initialize(binder);
        presenter.onViewCreate(view);
        ShadowLooper.idleMainLooper();
        assertEquals(20, binder.getStatus());
        assertTrue(server.binderMembers(binder.getBinderId()).contains(me));
        assertTrue(events.contains("ui"));

        presenter.preScheduleMeet();
        ShadowLooper.idleMainLooper();
        assertEquals(new HashSet<>(List.of(me, ann)), scheduled);
        presenter.cleanup();
    }
}
