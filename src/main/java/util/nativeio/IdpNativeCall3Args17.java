/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args17 extends Library {
    IdpNativeCall3Args17 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args17.class);

    int _GJ5BSbK7wmyNetuDqN6kYk(Object arg0, Object arg1, Object arg2);
}
