/*
 * Binds one int-returning function of the idp-shared native library, taking four arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall4Args28 extends Library {
    IdpNativeCall4Args28 library = Native.loadLibrary("idp-shared", IdpNativeCall4Args28.class);

    int _485a2wdgkUNB5912LEdAfj(Object arg0, Object arg1, Object arg2, Object arg3);
}
