/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args16 extends Library {
    IdpNativeCall3Args16 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args16.class);

    int _4kFxKYx8fA4CZE3rdU46QuNhMKCaSF1K7(Object arg0, Object arg1, Object arg2);
}
