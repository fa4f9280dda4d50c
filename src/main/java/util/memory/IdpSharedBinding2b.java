/*
 * Exposes one two-argument native function of idp-shared, returning its int result, through the
 * JNA INSTANCE proxy.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2b extends Library {
    IdpSharedBinding2b INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2b.class);

    int _Cd3cjfaT4UqZtuEeLHJcZs39smg936bGA(Object inDirectory, Object inFile);
}
