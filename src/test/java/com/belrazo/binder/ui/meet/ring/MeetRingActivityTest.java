package com.belrazo.binder.ui.meet.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.common.framework.R;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An incoming meet rings (RingManager); decline dismisses the ring, accept joins the meet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetRingActivityTest {

    @After
    public void tearDown() {
        LiveMeetManager.getInst().leaveMeet();
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void incomingMeetRingsDeclineDismissesAcceptJoins() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme"));
        String me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        String ann = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        String board = server.addBoard(me, "Standup", true, me, ann);
        server.setProperty(me, board, "session_key", "4711");
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);
        UserBinder meet = new UserBinder(me, board);

        RingManager.getInstance().startRing(meet);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeetRingActivity.class.getName(), ring.getComponent().getClassName());

        ActivityController<MeetRingActivity> declined = Robolectric.buildActivity(MeetRingActivity.class, ring).setup();
        assertEquals(meet, RingManager.getInstance().getLastRingCall());
        declined.get().onClick(declined.get().findViewById(R.id.btn_decline));
        assertTrue(declined.get().isFinishing());
        assertFalse(LiveMeetManager.isMeetInProgress());
        declined.pause().stop().destroy();

        MeetRingActivity accepted = Robolectric.buildActivity(MeetRingActivity.class, ring).setup().get();
        accepted.onClick(accepted.findViewById(R.id.btn_accept));
        assertTrue(accepted.isFinishing());
        assertEquals("4711", LiveMeetManager.getInst().getMeetInProgress());
    }
}
