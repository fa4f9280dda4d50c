/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args43 extends Library {
    IdpNativeCall3Args43 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args43.class);

    int _485a2wdgkUMag7WUz4ZTqF(Object arg0, Object arg1, Object arg2);
}
