/*
 * Binds a one-argument idp-shared function through JNA; NativeResource.readValue calls it with its
 * tertiaryBlock memory.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding1c extends Library {
    IdpSharedBinding1c INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding1c.class);

    int _aRFCeqe7D7P23zB9P7NMXdtc45e9oaduF3xi7WWs5hZ(Object fullFileName);
}
