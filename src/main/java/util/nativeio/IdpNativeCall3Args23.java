/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args23 extends Library {
    IdpNativeCall3Args23 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args23.class);

    int _SaaYqhc2kv9QJiPtz4d6ynFhquE3VCdYYJFDbTZ69zE(Object arg0, Object arg1, Object arg2);
}
