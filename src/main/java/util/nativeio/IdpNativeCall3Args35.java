/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args35 extends Library {
    IdpNativeCall3Args35 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args35.class);

    int _AaEucXvGDGetMrzoKAU977(Object arg0, Object arg1, Object arg2);
}
