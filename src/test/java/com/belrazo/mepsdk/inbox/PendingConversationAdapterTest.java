package com.belrazo.mepsdk.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.MEPClientDelegateImpl;
import com.belrazo.mepsdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The pending conversations adapter lists invitations and resends one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingConversationAdapterTest {

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release(); // the signed-in session's lists go, as on logout
    }

    @Test
    public void listsPendingConversationsAndResends() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        String me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        String ann = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        server.setUserProperty(ann, "is_client_user", true);
        String board = server.addBoard(me, "Welcome Ann", false, me, ann);
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);
        UserBinder binder = new UserBinder(me, board);
        server.setProperty(binder.getBinderId(), ann, "invited_time", 1700000000000L);
        ((MEPClientDelegateImpl) MEPClient.getClientDelegate()).setResendInvitationListener(b -> { });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PendingConversationAdapter adapter = new PendingConversationAdapter();
        final List<UserBinder> resent = new ArrayList<>();
        adapter.setPendingCoversationActionListener(new InboxEntryFragment.PendingActionListener() {
            public void onPendingChanged(int count, boolean noMatch) { }
            public void resend(UserBinder b) { resent.add(b); }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addPendingConversatons(Collections.singletonList(binder));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Welcome Ann", ((TextView) list.getChildAt(0).findViewById(R.id.pending_conversation_title)).getText().toString());
        assertEquals("Last invitation sent Nov 14, 2023",
                ((TextView) list.getChildAt(0).findViewById(R.id.pending_conversation_subtitle)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_resend).performClick();
        assertEquals(binder, resent.get(0));

        adapter.updateSentState(binder, 3);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView resend = list.getChildAt(0).findViewById(R.id.tv_resend);
        assertEquals("Sent", resend.getText().toString());
        assertFalse(resend.isEnabled());
    }
}
