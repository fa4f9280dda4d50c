/*
 * Gives Java callers a two-argument entry into idp-shared through the JNA-generated INSTANCE
 * proxy.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2e extends Library {
    IdpSharedBinding2e INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2e.class);

    int _C5FdwPQRMrtKfKFPjrXqVB(Object inDirectory, Object inFile);
}
