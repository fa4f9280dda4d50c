/*
 * Binds one int-returning function of the idp-shared native library, taking two arguments, through
 * JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall2Args31 extends Library {
    IdpNativeCall2Args31 library = Native.loadLibrary("idp-shared", IdpNativeCall2Args31.class);

    int _6jvE2QzWEhjapEQkshretLQ4mJf9BqAgLR96DLsxnums(Object arg0, Object arg1);
}
