/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args40 extends Library {
    IdpNativeCall3Args40 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args40.class);

    int _5btiBY7qrLvMX9UXYicDVr(Object arg0, Object arg1, Object arg2);
}
