/*
 * Maps one native idp-shared function, called with a single argument, onto the shared INSTANCE
 * proxy.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding1b extends Library {
    IdpSharedBinding1b INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding1b.class);

    int _V6j8ANVcUqgwBFwVRVJ1Sz(Object filename);
}
