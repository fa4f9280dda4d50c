/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args33 extends Library {
    IdpNativeCall3Args33 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args33.class);

    int _8dmpoLxUjvwZG4E4CuZ1TYPaVMryCgdV3(Object arg0, Object arg1, Object arg2);
}
