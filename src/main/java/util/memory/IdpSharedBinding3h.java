/*
 * Binds a three-argument idp-shared function through JNA, taking the native symbol from the method
 * name.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3h extends Library {
    IdpSharedBinding3h INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3h.class);

    int _5cpc72HoE2Lqw7kG6mDysuCP2UtbWjJnV(Object inTkb, Object inTkbSize, Object outRefData);
}
