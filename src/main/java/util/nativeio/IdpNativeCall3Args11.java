/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args11 extends Library {
    IdpNativeCall3Args11 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args11.class);

    int _3Jgfue26Wunnn7vWcJ6dVhHDqM9UWS3kP(Object arg0, Object arg1, Object arg2);
}
