package util.oath.dcv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.authentication.AuthMode;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;

/**
 * Auth modes of a soft OATH token: a token in multi auth mode (type 2) takes a mode and drops it
 * again; a single-mode token refuses it, and only it needs the upgrade to multi auth mode.
 */
public class SoftOathTokenAuthModeTest {
    private final AuthMode mode = new AuthMode() { };
    private final AuthInput pin = () -> { };

    /** A stored OATH token (mode 2) of the given type. */
    private static SoftOathTokenImpl token(int type) throws Exception {
        Token2 stored = (Token2) Proxy.newProxyInstance(Token2.class.getClassLoader(), new Class<?>[]{Token2.class},
                (proxy, method, args) -> method.getName().equals("getType") ? (Object) type
                        : method.getReturnType() == byte.class ? (Object) (byte) 2
                        : method.getReturnType() == int.class ? (Object) 2 : null);
        Handle settings = () -> 0;
        return new SoftOathTokenImpl("oath", stored, settings);
    }

    @Test
    public void multiAuthModeTokenActivatesAndDeactivatesAMode() throws Exception {
        SoftOathTokenImpl token = token(2);
        token.activateAuthMode(mode, pin);
        assertTrue(token.isAuthModeActive(mode));
        assertEquals(Collections.singleton(mode), token.getActivatedModes());
        token.deactivateAuthMode(mode);
        assertFalse(token.isAuthModeActive(mode));
    }

    @Test
    public void singleModeTokenRefusesAMode() throws Exception {
        SoftOathTokenImpl token = token(1);
        try {
            token.activateAuthMode(mode, pin);
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(token.isAuthModeActive(mode));
    }

    @Test
    public void onlyASingleModeTokenNeedsTheUpgrade() throws Exception {
        SoftOathTokenImpl single = token(1);
        SoftOathTokenImpl multi = token(2);
        for (int i = 0; i < 3; i++) {
            assertTrue(single.isUpgradeRequired());
            assertFalse(multi.isUpgradeRequired());
        }
    }
}
