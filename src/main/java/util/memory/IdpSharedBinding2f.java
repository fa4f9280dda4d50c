/*
 * Binds another two-argument idp-shared function; callers reach the loaded library only through
 * the static INSTANCE.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2f extends Library {
    IdpSharedBinding2f INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2f.class);

    int _LMxJwxXzd215Sx4oawjunYxyiQd4NGuZB(Object filenamePath, Object periodIdentifier);
}
