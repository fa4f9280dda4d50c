/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args46 extends Library {
    IdpNativeCall2Args46 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args46.class);

    int _HekSnw3GYtWb3jCzbdYRmz(Object arg0, Object arg1);
}
