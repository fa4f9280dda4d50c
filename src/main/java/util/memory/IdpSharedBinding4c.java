/*
 * Declares a four-argument idp-shared entry point, reached through the JNA proxy that INSTANCE
 * holds.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding4c extends Library {
    IdpSharedBinding4c INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding4c.class);

    int _PEdRoFk3HUP4D8rZTuNkCC(Object machineIdentifierValue, Object keyRefValue, Object inRefData, Object outKey);
}
