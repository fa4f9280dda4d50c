package com.belrazo.mepsdk.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.common.FragmentHostActivity;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.widget.MXProfileItemView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** My profile shows the signed-in user and their presence, and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyProfileFragmentTest {

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void showsMeWithPresenceAndLogsOut() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        String me = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        server.setUserProperty(me, "title", "Advisor");
        server.setUserProperty(me, "presence_status", 400);
        server.setUserProperty(me, "presence_end_time", 1_900_000_000_000L);
        new LoginInteractorImpl().loginWithEmail("ann@acme.test", "pw", null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("fragment", MyProfileFragment.class.getName());
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("Advisor", ((TextView) activity.findViewById(R.id.profile_title)).getText().toString());
        assertEquals("Out of office", ((TextView) activity.findViewById(R.id.profile_presence_status_text)).getText().toString());
        assertTrue(((MXProfileItemView) activity.findViewById(R.id.profile_presence_ooo_group)).getInfoText().toString().startsWith("On until "));

        activity.findViewById(R.id.profile_logout).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MEPClient.isLinked());
    }
}
