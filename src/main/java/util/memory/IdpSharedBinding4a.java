/*
 * Binds a four-argument idp-shared function through JNA; the static INSTANCE is created once, when
 * the interface initializes.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding4a extends Library {
    IdpSharedBinding4a INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding4a.class);

    int _5cpc72HoE2LqG3WWgBvfmSmzp88htT5Rz(Object inTkb, Object inTkbSize, Object inReferenceData, Object outHmac);
}
