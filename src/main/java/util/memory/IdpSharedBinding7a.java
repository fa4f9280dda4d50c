/*
 * Binds a seven-argument idp-shared function through JNA via the shared INSTANCE proxy.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding7a extends Library {
    IdpSharedBinding7a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding7a.class);

    /**
     * JNA looks up the native symbol by this exact method name, so renaming the method breaks the
     * binding when it is first called.
     */
    int _5cpc72HoE2LfB9i83WtnxvyM9mRFESAHT(Object inInput,
                                            Object inInputSize,
                                            Object inKeyPass,
                                            Object inKeyPassSize,
                                            Object inEventLogId,
                                            Object inEventLogIdSize,
                                            Object outTKBData);
}
