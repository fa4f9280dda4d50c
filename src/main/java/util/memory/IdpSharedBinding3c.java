/*
 * Declares a JNA interface for a three-argument idp-shared function, resolved by method name
 * through INSTANCE.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3c extends Library {
    IdpSharedBinding3c INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3c.class);

    int _88sz9XXbKdXeaE36bWMh7mGNXYj4p86id(Object machineIdentifierValue, Object memId, Object memBackup);
}
