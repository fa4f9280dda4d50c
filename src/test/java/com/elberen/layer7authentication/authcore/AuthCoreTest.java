package com.elberen.layer7authentication.authcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import authserver.AuthServer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AuthCore.initAuth and encryptData against the authentication server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthCoreTest {

    private AuthServer server;
    private AuthCore authCore;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer("127.0.0.1:0").start();
        authCore = AuthCore.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initAuthWithEncryptionThenEncryptData() throws Exception {
        JSONObject result = await(cb -> authCore.initAuth(server.host(), "tenant", new JSONObject().put("username", "alice"), new HashMap<>(), cb));

        JSONObject sent = server.lastBody("/auth/v1/authenticate");
        assertEquals("alice", sent.getString("username"));
        assertEquals(result.getString("nonceId"), sent.getJSONArray("authContext").getJSONObject(0).getString("value"));

        JSONObject encrypted = await(cb -> authCore.encryptData("s3cret", cb));
        assertEquals("s3cret", server.openEncrypted(encrypted.getString("cipherText")));
    }

    @Test
    public void initAuthWithoutEncryptionSendsTheBodyAsGiven() throws Exception {
        server.setFieldsToBeEncrypted("");
        JSONObject result = await(cb -> authCore.initAuth(server.host(), new JSONObject().put("username", "bob"), new HashMap<>(), cb));

        assertEquals(JSONObject.NULL, result.get("nonceId"));
        assertFalse(server.lastBody("/auth/v1/authenticate").has("authContext"));
    }

    @Test
    public void emptyHostIsRejected() {
        try {
            authCore.initAuth("", "tenant", new JSONObject(), new HashMap<>(), null);
        } catch (AuthError e) {
            assertEquals(ErrorConstants.AuthCoreErrorCode.INVALID_HOST_NAME.getCode(), e.getCode());
            return;
        }
        throw new AssertionError("no AuthError");
    }

    private interface Call {
        void run(VolleyCallback callback) throws Exception;
    }

    private static JSONObject await(Call call) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.run(new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                outcome.set(result);
            }

            @Override
            public void onError(String errResponse) {
                outcome.set(new AssertionError(errResponse));
            }
        });
        for (long end = System.currentTimeMillis() + 20_000; outcome.get() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (outcome.get() instanceof AssertionError) throw (AssertionError) outcome.get();
        if (outcome.get() == null) throw new AssertionError("no answer");
        return (JSONObject) outcome.get();
    }
}
