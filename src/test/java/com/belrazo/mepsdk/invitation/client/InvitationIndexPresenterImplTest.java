package com.belrazo.mepsdk.invitation.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.belrazo.binder.model.interactor.LoginInteractorImpl;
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
import java.util.List;

/** The client invitation presenter makes tokens in the core and shows their links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvitationIndexPresenterImplTest {

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void showsTheUsersLinkAndRefreshesTheOrgLink() throws Exception {
        LocalBinderServer.reset();
        LocalBinderServer server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        String me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);

        final List<String> links = new ArrayList<>();
        InvitationIndexContract.ClientIndexView view = new InvitationIndexContract.ClientIndexView() {
            public void showRefreshBar() { }
            public void showInvitationLink(String link) { links.add(link); }
            public void refreshLinkSuccess(boolean refreshed) { }
            public void showError(int errorCode, boolean show) { links.add("error " + errorCode); }
        };

        InvitationIndexPresenterImpl client = new InvitationIndexPresenterImpl();
        client.initialize(false);
        client.onViewCreate(view);
        ShadowLooper.idleMainLooper();
        assertEquals(server.getUserProperty(me, "qr_token"), Uri.parse(links.get(0)).getQueryParameter("token"));

        InvitationIndexPresenterImpl rm = new InvitationIndexPresenterImpl();
        rm.initialize(true);
        rm.onViewCreate(view);
        ShadowLooper.idleMainLooper();
        String orgToken = MEPCoreManager.getInstance().getGroupManager().getGroupObject().getOrgInvitationToken();
        assertTrue(rm.hasInviteToken());
        assertEquals(orgToken, Uri.parse(links.get(links.size() - 1)).getQueryParameter("token"));
        assertEquals("Acme Bank", rm.getBrandName());
        rm.cleanup();
    }
}
