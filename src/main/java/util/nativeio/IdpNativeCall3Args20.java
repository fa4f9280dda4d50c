/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args20 extends Library {
    IdpNativeCall3Args20 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args20.class);

    int _L7mUqYUQ938o9nmnM7BjHfd2m5u9NEUe6(Object arg0, Object arg1, Object arg2);
}
