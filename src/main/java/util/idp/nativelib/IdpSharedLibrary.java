package util.idp.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA proxy over the native "idp-shared" library; JNA converts each Object argument according to
 * its runtime type.
 */
interface IdpSharedLibrary extends Library {
    IdpSharedLibrary INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibrary.class);

    // Bound by name to an export of the native library
    int _5CiaHm3ZgJ695YdWeYfpQvu3HNdnKpr7U(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
