package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.welrotec.idp.mobile.oob.message.OobTransactionVerifyResponse;
import com.welrotec.idp.mobile.oob.messagehandler.OobIncomingMessageHandler;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.keystore.OobFailureException;
import util.oob.OobIncomingDecoder;
import util.oob.message.TransactionVerifyRequest;
import util.sdk.core.json.GsonProvider;

/**
 * The SDK's incoming message handler (OobIncomingDecoder) reads a signing request's JSON and
 * checks its fields. A request that carries its locale goes on to the subject check, whose text
 * runs past the decoder's string table (OobIncomingDecoder.java:189); one with a subject stops at
 * SecureText's blank charset. A verify request's response is written under the JSON names its
 * fields carry; OutgoingMessageEncoder then stops at its hidden charset (OutgoingMessageEncoder.java:31).
 */
@RunWith(RobolectricTestRunner.class)
public class OobMessagesTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static OobFailureException refused(String body) {
        OobIncomingMessageHandler handler = new OobIncomingDecoder();
        try {
            handler.deserialize("OOBS_SIGNING_TRANSACTION_REQUEST", body.getBytes());
        } catch (OobFailureException expected) {
            return expected;
        } catch (Exception other) {
            throw new AssertionError(other);
        }
        throw new AssertionError("accepted " + body);
    }

    @Test
    public void incomingDecoderRefusesAMessageWithoutLocaleOrNotJson() {
        assertEquals(5019, refused("{\"meta\":{}}").getCode());
        OobFailureException notJson = refused("not json");
        assertEquals(5019, notJson.getCode());
        assertTrue(notJson.getCause() instanceof JsonParseException);
    }

    @Test
    public void verifyResponseGoesOutUnderItsFieldNames() {
        OobTransactionVerifyResponse response = new TransactionVerifyRequest().createResponse(
                OobTransactionVerifyResponse.OobTransactionVerifyResponseValue.REJECTED,
                Collections.singletonMap("reason", "fraud"));
        String json = GsonProvider.getGson().toJson(response);
        assertTrue(json, json.contains("\"accepted\":\"REJECTED\""));
        assertTrue(json, json.contains("\"meta\":{\"reason\":\"fraud\"}"));
    }
}
