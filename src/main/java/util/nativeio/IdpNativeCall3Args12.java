/*
 * Binds one int-returning function of the idp-shared native library, taking three arguments,
 * through JNA type mapping.
 */
package util.nativeio;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface IdpNativeCall3Args12 extends Library {
    IdpNativeCall3Args12 library = Native.loadLibrary("idp-shared", IdpNativeCall3Args12.class);

    int _KtGpiBpRci4fZtkfPrcrAGsRsyKa3D5GWPpFGh41bM39oG8BvuiVh6(Object arg0, Object arg1, Object arg2);
}
