/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args13 extends Library {
    IdpNativeCall2Args13 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args13.class);

    int _AUFaEesvDbAeKJowwBEmRfBb91RAYfd1D(Object arg0, Object arg1);
}
