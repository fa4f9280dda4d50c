/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args7 extends Library {
    IdpNativeCall3Args7 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args7.class);

    int _2hhFvpN1PJf5btWVjDxWWfHToLpg5HyEhF1dG1y6XLsf(Object arg0, Object arg1, Object arg2);
}
