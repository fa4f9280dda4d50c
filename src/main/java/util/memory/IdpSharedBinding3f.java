/*
 * Declares a three-argument native entry of idp-shared, loaded through JNA into the static
 * INSTANCE.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3f extends Library {
    IdpSharedBinding3f INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3f.class);

    int _DpyeEcyKbppXmdMXryLK9w(Object extraValueToSign, Object hmacKey, Object hmac);
}
