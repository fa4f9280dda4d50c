/*
 * A second JNA binding over the same idp-shared library, declaring a different three-argument
 * function that returns int.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedLibraryB extends Library {
    IdpSharedLibraryB INSTANCE = Native.loadLibrary("idp-shared", IdpSharedLibraryB.class);

    int _5cpc72HoE2Lqw7kG6mDysuXAfvFH9pZEz(Object buffer, Object size, Object context);
}
