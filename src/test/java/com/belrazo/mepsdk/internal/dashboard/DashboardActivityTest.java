package com.belrazo.mepsdk.internal.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.profile.ProfileDetailsActivity;
import com.belrazo.mepsdk.widget.MXProfileDetailItemView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The dashboard shows the org's brand and the user's conversations, and its profile button opens my profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DashboardActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        String ann = server.addUser("ann@acme.test", "+12025550123", "pw", "Ann", "Lee");
        server.addBoard(ann, "Mortgage", false, ann);
        server.addBoard(ann, "Savings 2025", false, ann);
        MEPCoreManager.getInstance(); // made at the start, as the splash makes it
        new LoginInteractorImpl().loginWithEmail("ann@acme.test", "pw", null);
        ShadowLooper.idleMainLooper(); // the answers to sign-in and to the session's lists
    }

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void showsTheBrandAndConversationsAndOpensMyProfile() {
        Intent start = DashboardActivity.getStartIntent(RuntimeEnvironment.getApplication(), "splash");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, start).setup().get();
        assertEquals("Acme Bank", ((TextView) dashboard.findViewById(R.id.tv_brand_name)).getText().toString());
        for (String conversation : new String[]{"Mortgage", "Savings 2025"}) {
            java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
            dashboard.getWindow().getDecorView().findViewsWithText(rows, conversation, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(conversation, 1, rows.size());
        }

        dashboard.findViewById(R.id.btn_profile).performClick();
        Intent profile = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("show_external", false));

        ProfileDetailsActivity details = Robolectric.buildActivity(ProfileDetailsActivity.class, profile).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Ann Lee", ((TextView) details.findViewById(R.id.ext_profile_name)).getText().toString());
        MXProfileDetailItemView email = details.findViewById(R.id.ext_profile_email);
        assertEquals("ann@acme.test", email.getSubtitleTextView().getText().toString());
        java.util.ArrayList<android.view.View> label = new java.util.ArrayList<>();
        email.findViewsWithText(label, details.getString(R.string.Email), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
    }
}
