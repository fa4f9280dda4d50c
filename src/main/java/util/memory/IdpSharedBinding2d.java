/*
 * Maps a two-argument idp-shared export, whose symbol matches the method name, onto a Java
 * interface.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding2d extends Library {
    IdpSharedBinding2d INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding2d.class);

    int _DfQnnyFarJz1BQ972nMDVf(Object inDirectory, Object inFile);
}
