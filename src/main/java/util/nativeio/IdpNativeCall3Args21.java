/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args21 extends Library {
    IdpNativeCall3Args21 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args21.class);

    int _HXEFKZ3iqnXnHD8T3fHoq5(Object arg0, Object arg1, Object arg2);
}
