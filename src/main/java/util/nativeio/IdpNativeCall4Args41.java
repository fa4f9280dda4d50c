/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args41 extends Library {
    IdpNativeCall4Args41 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args41.class);

    int _65HMVkE1juVPNVnTJxJbhM(Object arg0, Object arg1, Object arg2, Object arg3);
}
