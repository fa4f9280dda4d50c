/*
 * Maps a five-argument idp-shared export onto Java; the library loads when INSTANCE is first
 * initialized.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding5b extends Library {
    IdpSharedBinding5b INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding5b.class);

    int _Cd3cjfaT4UqKpvu6LCf95BoPTaB5fbW8Q(Object machineId, Object memId, Object memDir, Object dirBackup, Object protectId);
}
