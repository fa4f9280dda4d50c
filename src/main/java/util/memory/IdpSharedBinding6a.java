/*
 * Binds a six-argument idp-shared function through JNA, loading the library once into INSTANCE and
 * returning the native int.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding6a extends Library {
    IdpSharedBinding6a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding6a.class);

    /**
     * JNA maps the six Object arguments by position, so reordering these parameters changes which
     * native argument each value fills.
     */
    int _7LNttRD6eBzPnq5fxcDLrzJhw7wLtAqt8f3KNdnGX3LeNeRqDrL32B7(Object inInput,
                                                                   Object inInputSize,
                                                                   Object inKeyPass,
                                                                   Object inKeyPassSize,
                                                                   Object inSalt2,
                                                                   Object outHMACData);
}
