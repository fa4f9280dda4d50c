/*
 * Binds an eight-argument idp-shared function through JNA; INSTANCE loads the library when the
 * interface is first initialized.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding8a extends Library {
    IdpSharedBinding8a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding8a.class);

    /**
     * Each Object argument is converted by its runtime type when the call runs, so a Java type JNA
     * cannot pass fails at call time rather than at compile time.
     */
    int _A4zRTYzrV8s7edmty1xeGwbrgJ7QzNuESX5U5zYNp7mx(Object inIdPSSO,
                                                       Object inIDPSSOSize,
                                                       Object inSPName,
                                                       Object inSPNameSize,
                                                       Object inEventLogId,
                                                       Object inEventLogIdSize,
                                                       Object inTKB,
                                                       Object outTBSServiceKey);
}
