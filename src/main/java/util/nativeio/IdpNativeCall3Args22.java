/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args22 extends Library {
    IdpNativeCall3Args22 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args22.class);

    int _KQXQD6aDkZpVatBQjLDymvWK6VzUSJdPN(Object arg0, Object arg1, Object arg2);
}
