/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args42 extends Library {
    IdpNativeCall2Args42 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args42.class);

    int _5nNjX7xDEpGR5BqV8q9Dvg(Object arg0, Object arg1);
}
