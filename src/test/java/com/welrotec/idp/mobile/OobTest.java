package com.welrotec.idp.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.OobRequestParameter;
import com.welrotec.idp.mobile.oob.message.OobGenericOutgoingMessage;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import util.oob.GenericMessageHandler;
import util.secret.SecureBytes;

public class OobTest {

    @Test
    public void requestParameterKeepsTheCustomHeaders() {
        Map<String, SecureString> headers = Collections.singletonMap("X-Client", (SecureString) null);
        try {
            new OobRequestParameter.Builder().setCustomHeader(headers);
            throw new AssertionError("a header without a value was accepted");
        } catch (IllegalArgumentException expected) {
            // MapValidator refuses it
        }
        Map<String, SecureString> valid = Collections.emptyMap();
        assertSame(valid, new OobRequestParameter.Builder().setCustomHeader(valid).build().getHeaders());
    }

    @Test
    public void genericHandlerPassesMessagesThrough() throws Exception {
        GenericMessageHandler handler = new GenericMessageHandler();
        assertEquals("text/plain", handler.deserialize("text/plain", new byte[]{1, 2}).getMessageType());
        OobGenericOutgoingMessage message = new OobGenericOutgoingMessage() {
            @Override public SecureByteArray getContent() { return new SecureBytes(new byte[]{7, 8}, false); }
            @Override public String getMessageType() { return "text/plain"; }
            @Override public String getMessageMIMEType() { return "text/plain"; }
            @Override public Map<String, String> getMeta() { return Collections.emptyMap(); }
            @Override public void wipe() { }
        };
        assertArrayEquals(new byte[]{7, 8}, handler.serialize(message));
    }
}
