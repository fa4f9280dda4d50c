/*
 * Maps a three-argument native function of idp-shared; because the parameters are typed Object,
 * JNA picks each native representation at call time.
 */
package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpSharedBinding3b extends Library {
    IdpSharedBinding3b INSTANCE = Native.loadLibrary("idp-shared", IdpSharedBinding3b.class);

    int _9ad9xav2vFU3QguDpyu1Q6MWFjfNaQiYSv7E5jdjdpd7(Object extraValueToSign,
                                                       Object hmacKey,
                                                       Object hmac);
}
