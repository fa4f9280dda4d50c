/*
 * Exposes a three-argument idp-shared export as a Java method on the loaded INSTANCE proxy.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3d extends Library {
    IdpSharedBinding3d INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3d.class);

    int _Cd3cjfaT4UqNuZnG5TtWkaAN9rGRXfSE1(Object extraValueToSign, Object hmacKey, Object hmac);
}
