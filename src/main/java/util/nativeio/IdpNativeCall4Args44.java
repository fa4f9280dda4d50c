/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args44 extends Library {
    IdpNativeCall4Args44 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args44.class);

    int _8dmpoLxUjvwZG4E4CuZ1TXswr2Fms7YWj(Object arg0, Object arg1, Object arg2, Object arg3);
}
