/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args25 extends Library {
    IdpNativeCall3Args25 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args25.class);

    int _SaaYqhc2kv5eQS5C6CPqAxB81rX9MetuzFtbqP5JNFt(Object arg0, Object arg1, Object arg2);
}
