/*
 * Forwards three Object arguments to a native idp-shared function through the JNA proxy held in
 * INSTANCE.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3i extends Library {
    IdpSharedBinding3i INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3i.class);

    int _Cd3cjfaT4UqmnKUrnXYVKBtPeTXPczxMB(Object machineIdentifierValue, Object memId, Object memDir);
}
