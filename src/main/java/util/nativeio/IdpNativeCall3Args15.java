/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args15 extends Library {
    IdpNativeCall3Args15 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args15.class);

    int _5AKvUgfFvxTJ5HK3QPtPq3hG6N7t6oYCtTLxgLuUpT8hzNtNsAQSoHN(Object arg0, Object arg1, Object arg2);
}
