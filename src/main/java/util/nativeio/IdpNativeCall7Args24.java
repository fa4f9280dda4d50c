/*
 * Binds one int-returning function of the idp-shared native library, taking seven arguments,
 * through JNA, loaded on first library access.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall7Args24 extends Library {
    IdpNativeCall7Args24 library = Native.loadLibrary("idp-shared", IdpNativeCall7Args24.class);

    int _H6NMsHCECAAZHD38Sk7BCoPnGQ5kzWnstkGuBAGZdRat(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
