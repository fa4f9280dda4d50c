package com.elberen.layer7authentication.fido2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elberen.layer7authentication.authcore.AuthCoreUtil;
import com.elberen.layer7authentication.fido2.authentication.models.response.AssertionOptionsResponse;
import com.elberen.layer7authentication.fido2.registration.models.response.AttestationOptionsResponse;
import com.google.gson.Gson;

import authserver.AuthServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

/** AuthFido register, authenticate and sign transaction against the server and FIDO2 stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthFidoTest {

    private static final int REGISTER = 0, SIGN = 1;

    private AuthServer server;
    private Activity activity;
    private AuthFido authFido;
    private final List<Object> outcomes = new ArrayList<>();
    private final Response.Listener<JSONObject> ok = outcomes::add;
    private final Response.ErrorListener error = outcomes::add;
    private ShadowActivity.IntentSenderRequest lastLaunch;

    @Before
    public void setUp() throws Exception {
        server = new AuthServer("127.0.0.1:0").start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthFido.CUSTOM_RP_DOMAIN = "127.0.0.1";
        AuthFido.bearerToken = "token";
        AuthFido.deviceTag = "device-1";
        authFido = new AuthFido(server.host(), "FIDO");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerAuthenticateAndSignTransaction() throws Exception {
        authFido.registerFactor(activity, "alice", "Alice", "Pixel", ok, error);
        authFido.handleOnActivityResult(activity, REGISTER, Activity.RESULT_OK, authenticatorResult(), ok, error);
        assertEquals("REGISTERED", awaitOnly().getString("status"));
        assertEquals("127.0.0.1", server.lastBody("/factor/v1/FIDORegChallengeGenerator").getString("documentDomain"));

        authFido.authenticate(activity, "alice", ok, error);
        authFido.handleOnActivityResult(activity, SIGN, Activity.RESULT_OK, authenticatorResult(), ok, error);
        assertEquals("AUTHENTICATED", awaitOnly().getString("status"));

        JSONObject challenge = server.authChallenge("alice", "127.0.0.1");
        AssertionOptionsResponse options = new Gson().fromJson(challenge.getJSONObject("data").toString(), AssertionOptionsResponse.class);
        authFido.signTransaction(activity, options, "pay:10");
        Object payload = authFido.handleOnActivityResult(activity, SIGN, Activity.RESULT_OK, authenticatorResult(), "pay:10");
        assertEquals("pay:10", server.verifyAuthentication(challenge.getString("flowState"),
                AuthCoreUtil.objectToJSONObject(payload)).getString("transactionData"));
    }

    @Test
    public void authenticatorErrorCarriesTheChallengeResponse() throws Exception {
        authFido.registerFactor(activity, "carol", "Carol", "Pixel", ok, error);
        authFido.handleOnActivityResult(activity, REGISTER, Activity.RESULT_OK, authenticatorResult(), ok, error);
        awaitOnly();

        AuthFido.CUSTOM_RP_DOMAIN = "elsewhere.example";
        authFido.authenticate(activity, "carol", ok, error);
        authFido.handleOnActivityResult(activity, SIGN, Activity.RESULT_OK, authenticatorResult(), ok, error);
        JSONObject body = new JSONObject(new String(((VolleyError) outcomes.get(0)).networkResponse.data));
        assertEquals(909, body.getInt("errorCode"));
        assertEquals(1, body.getJSONObject("data").getJSONObject("data").getJSONArray("allowCredentials").length());
    }

    @Test
    public void registrationOptionsWithoutAuthenticatorSelectionReachTheAuthenticator() throws Exception {
        AttestationOptionsResponse options = new Gson().fromJson("{\"challenge\":\"AAAA\",\"rp\":{\"id\":\"127.0.0.1\",\"name\":\"rp\"},"
                + "\"user\":{\"id\":\"dXNlcg\",\"name\":\"u\",\"displayName\":\"U\"},"
                + "\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7}]}", AttestationOptionsResponse.class);
        AuthFido.fidoRegistration(activity, options, ok, error);
        authenticatorResult();
    }

    /** Waits for the FIDO2 UI launch and returns the result its activity gives back. */
    private Intent authenticatorResult() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end
                && (shadow.getLastIntentSenderRequest() == null || shadow.getLastIntentSenderRequest() == lastLaunch); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame("FIDO2 UI not launched: " + outcomes, lastLaunch, shadow.getLastIntentSenderRequest());
        lastLaunch = shadow.getLastIntentSenderRequest();
        assertEquals("callbacks before the verify step", 0, outcomes.size());
        return shadowOf(((RoboIntentSender) lastLaunch.intentSender).getPendingIntent()).getSavedIntent();
    }

    /** Waits for the one callback of the verify step; fails on an error callback. */
    private JSONObject awaitOnly() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; outcomes.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcomes.size());
        if (outcomes.get(0) instanceof VolleyError) {
            VolleyError e = (VolleyError) outcomes.get(0);
            throw new AssertionError(e.networkResponse != null ? new String(e.networkResponse.data) : String.valueOf(e));
        }
        return (JSONObject) outcomes.remove(0);
    }
}
