/*
 * Binds one function of the native idp-shared library through JNA; INSTANCE loads the library once
 * and maps the one-argument method to its native symbol.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding1a extends Library {
    IdpSharedBinding1a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding1a.class);

    int _5AczpThtiXctf5i27mYSJFmzouehxAsiK(Object filename);
}
