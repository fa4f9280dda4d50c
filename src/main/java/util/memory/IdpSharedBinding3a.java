/*
 * Binds a three-argument idp-shared function through JNA; arguments are passed in declaration
 * order, so callers must keep that order.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3a extends Library {
    IdpSharedBinding3a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3a.class);

    int _9XBTrgUgELHKkK4vZEdjVXA8vNMh8GCmH(Object machineIdentifierValue,
                                            Object hmacKey,
                                            Object TBSServiceKey);
}
