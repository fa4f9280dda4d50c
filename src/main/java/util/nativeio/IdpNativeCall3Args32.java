/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args32 extends Library {
    IdpNativeCall3Args32 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args32.class);

    int _2hhFvpN1PJeqTd7UbXNUqAqLJ3AH17Km7KapoHWKAjLM(Object arg0, Object arg1, Object arg2);
}
