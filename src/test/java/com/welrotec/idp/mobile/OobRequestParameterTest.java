package com.welrotec.idp.mobile;

import static org.junit.Assert.assertSame;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.OobRequestParameter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class OobRequestParameterTest {

    @Test
    public void builderKeepsTheCustomHeaders() {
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
}
