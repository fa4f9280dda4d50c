package com.belrazo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.belrazo.isdk.protocol.JsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Caches and managers loading, searching and updating from the stand-in binder core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreManagersTest {
    private LocalBinderServer server;
    private MxBinderSdk sdk;
    private String me, ann, bob, cy;

    @Before
    public void setUp() throws Exception {
        LocalBinderServer.reset();
        server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme")
                .put("tags", new JSONArray().put(new JSONObject().put("name", "Show_Todo").put("string_value", "1"))));
        me = server.addUser("me@acme.test", null, "pw", "Me", "Self");
        ann = server.addUser("ann@acme.test", null, "pw", "Ann", "Lee");
        bob = server.addUser("bob@acme.test", null, "pw", "Bob", "Ray");
        cy = server.addUser("cy@acme.test", null, "pw", "Cy", "Moe");
        server.addContact(me, ann);
        server.addContact(me, bob);
        server.addContact(me, cy);
        server.addRelation(me, bob);
        new LoginInteractorImpl().loginWithEmail("me@acme.test", "pw", null);
        sdk = SdkFactory.getBinderSdk();
    }

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    @Test
    public void contactManagerHasTheListsOnceSignInsAnswersCome() {
        MEPContactManager contacts = MEPCoreManager.getInstance().getMEPContactManager();
        final List<UserRelation> created = new ArrayList<>();
        contacts.subscribeRelations(new MXObjectsListener<UserRelation>() {
            public void onCreated(Collection<UserRelation> objects) { created.addAll(objects); }
            public void onUpdated(Collection<UserRelation> objects) { }
            public void onDeleted(Collection<UserRelation> objects) { }
        });
        server.addRelation(me, ann); // while the relation list's first answer is on its way
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ann, created.get(0).getUserId());
        List<UserObject> collaborators = contacts.retrieveCollaborators();
        assertEquals(1, collaborators.size());
        assertEquals("Cy Moe", collaborators.get(0).getName());
        assertEquals(bob, contacts.searchRelations("RAY").get(0).getUserId());
        assertTrue(contacts.searchRelations("moe").isEmpty());

        final List<BizGroupMember> found = new ArrayList<>();
        contacts.search("bob@acme.test", new Interactor.Callback<BizGroupMember>() {
            public void onCompleted(BizGroupMember member) { found.add(member); }
            public void onError(int code, String msg) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", found.get(0).getFirstName());
    }

    @Test
    public void contactCacheDropsDeletedContacts() {
        ContactCache cache = new ContactCache(sdk);
        cache.retrieve();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cache.retrieve().size());
        server.removeContact(me, ann);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bob, cache.retrieve().get(0).getUserId());
        assertEquals(2, cache.retrieve().size());
    }

    @Test
    public void contactCacheLoadsAgainAfterAFailedFirstRetrieve() {
        ContactCache cache = new ContactCache(sdk);
        sdk.cleanup(); // the core is down: the first retrieve fails
        cache.retrieve();
        sdk.init(RuntimeEnvironment.getApplication(), null);
        cache.retrieve();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cache.retrieve().size());
    }

    /** Remote lookups answer later: the batch and the caller's answer wait for every user. */
    @Test
    public void presenceQueryWaitsForEveryAnswer() {
        final List<Interactor.Callback<PresenceInteractor.PresenceData>> pending = new ArrayList<>();
        PresenceManager presence = new PresenceManager((userId, callback) -> pending.add(callback));
        final List<Collection<PresenceInteractor.PresenceData>> batches = new ArrayList<>();
        presence.subscribe(batches::add);
        final boolean[] done = {false};
        presence.query(java.util.Arrays.asList(new UserObject("", ann), new UserObject("", bob)), new Interactor.Callback<Void>() {
            public void onCompleted(Void v) { done[0] = true; }
            public void onError(int code, String msg) { }
        });
        assertFalse(done[0]);
        for (Interactor.Callback<PresenceInteractor.PresenceData> c : pending) {
            c.onCompleted(new PresenceInteractor.PresenceData());
        }
        assertTrue(done[0]);
        assertEquals(2, batches.get(0).size());
    }

    @Test
    public void timelineFetcherReturnsTheBoardsButMeets() {
        String chat = server.addBoard(me, "Chat", false, me, ann);
        server.addBoard(me, "Meet", true, me, ann);
        Collection<UserBinder> binders = new TimelineBinderFetcher(sdk).getBinders();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, binders.size());
        UserBinder binder = binders.iterator().next();
        assertEquals(chat, binder.getId());
        assertEquals("Chat", binder.getName());
    }

    @Test
    public void groupManagerReadsTheOrgGroupAndItsUpdates() throws Exception {
        GroupManager org = new GroupManager(sdk, LocalBinderServer.baseUrl(), "O1");
        GroupObject group = org.getGroupObject();
        final int[] updates = {0};
        group.subscribe(new GroupObject.OnSubscribeListener() {
            public void onError(int code, String msg) { }
            public void onSubscribed() { }
            public void onUpdated() { updates[0]++; }
        });
        assertTrue(group.showToDo());
        server.putGroup("O1", null, new JSONObject().put("id", "O1").put("name", "Acme Two"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);
        assertEquals("Acme Two", group.getName());

        // Without an org the group document comes over HTTP from {baseUrl}/group.
        GroupManager mock = new GroupManager(sdk, LocalBinderServer.baseUrl(), null);
        final GroupObject[] fetched = {null};
        mock.retrieveMockGroup(new Interactor.Callback<GroupObject>() {
            public void onCompleted(GroupObject g) { fetched[0] = g; }
            public void onError(int code, String msg) { }
        });
        for (int i = 0; i < 100 && fetched[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Acme Two", fetched[0].getName());
        assertTrue(mock.hasValidGroup());
    }

    @Test
    public void groupRefreshAskedForInsideItsCallbackIsAnswered() throws Exception {
        final GroupManager mock = new GroupManager(sdk, LocalBinderServer.baseUrl(), null);
        final GroupObject[] second = {null};
        mock.refreshMockGroup(new Interactor.Callback<GroupObject>() {
            public void onCompleted(GroupObject g) {
                mock.refreshMockGroup(new Interactor.Callback<GroupObject>() {
                    public void onCompleted(GroupObject g2) { second[0] = g2; }
                    public void onError(int code, String msg) { }
                });
            }
            public void onError(int code, String msg) { }
        });
        for (int i = 0; i < 100 && second[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Acme", second[0].getName());
    }

    /** The binder core counts as busy while a request it was sent waits for its answer. */
    @Test
    public void coreWrapperIsBusyWhileARequestWaits() {
        MxBinderSdkCoreWrapper core = new MxBinderSdkCoreWrapper();
        JsonRequest request = new JsonRequest("GET_OBJECT");
        request.setRequestId("r1");
        core.registerOnResponseListener("r1", (response, requestId) -> { });
        core.sendRequest(request, false);
        assertFalse(core.isIdle(Collections.emptySet()));
    }
}
