/*
 * Exposes a four-argument native function of idp-shared through the JNA INSTANCE and returns its
 * int result unchanged.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding4d extends Library {
    IdpSharedBinding4d INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding4d.class);

    int _Cd3cjfaT4UqPRM3v7fwEEW6r7vu79tgda(Object machineIdentifierValue, Object inKeyRefValue, Object inKeyRefValueLen, Object outKey);
}
