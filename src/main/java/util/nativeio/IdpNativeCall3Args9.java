/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args9 extends Library {
    IdpNativeCall3Args9 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args9.class);

    int _KtGpiBpRci1thW7QcBtvPcMNLNZhRkDpdqyaL49ARDSyEpSWuMuxUK(Object arg0, Object arg1, Object arg2);
}
