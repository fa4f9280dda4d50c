package com.belrazo.mepsdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.conversation.GroupConversationFragment;
import com.belrazo.mepsdk.domain.OpenChat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A conversation is duplicated with a new name and chosen participants, and opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuplicateConversationActivityTest {

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void duplicatesWithNewNameAndParticipants() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        String me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        String ann = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        server.addRelation(me, ann);
        String board = server.addBoard(me, "Plan", false, me);
        MEPCoreManager.getInstance(); // made at the start, as the splash makes it
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(new UserBinder(me, board));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuplicateConversationActivity.class)
                .putExtra("user_binder", Parcels.wrap(vo));
        DuplicateConversationActivity activity = Robolectric.buildActivity(DuplicateConversationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText topic = activity.findViewById(R.id.et_topic);
        assertEquals("Copy of Plan", topic.getText().toString());
        topic.setText("Plan B");

        activity.onClick(viewWithId(activity, R.id.action_view_next));
        ShadowLooper.idleMainLooper();
        GroupConversationFragment chooser = (GroupConversationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GroupConversationFragment.TAG);
        ((CheckBox) ((android.view.ViewGroup) chooser.requireView()).getChildAt(0)).setChecked(true);
        activity.onClick(viewWithId(activity, R.id.action_view_start));
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        UserBinder opened = OpenChat.getLastOpened();
        assertEquals("Plan B", opened.getName());
        assertTrue(server.binderMembers(opened.getBinderId()).contains(ann));
    }

    private static View viewWithId(DuplicateConversationActivity activity, int id) {
        View v = new View(activity);
        v.setId(id);
        return v;
    }
}
