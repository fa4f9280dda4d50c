/*
 * Binds one int-returning function of the idp-shared native library, taking seven arguments,
 * through JNA, loaded on first use.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall7Args10 extends Library {
    IdpNativeCall7Args10 library = Native.loadLibrary("idp-shared", IdpNativeCall7Args10.class);

    int _4EsQEyLGwVSEE8teEMMV1b(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
