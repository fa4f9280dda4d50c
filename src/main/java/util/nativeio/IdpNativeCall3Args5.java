/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args5 extends Library {
    IdpNativeCall3Args5 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args5.class);

    int _GJ5BSbK7wmyduX8A7tWhnr(Object arg0, Object arg1, Object arg2);
}
