/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args8 extends Library {
    IdpNativeCall4Args8 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args8.class);

    int _KQXQD6aDkZpT6vU1b4oc9LkqTMbgYSruH(Object arg0, Object arg1, Object arg2, Object arg3);
}
