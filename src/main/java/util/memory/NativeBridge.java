package util.memory;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeBridge extends Library {
    NativeBridge Api = Native.loadLibrary("idp-shared", NativeBridge.class);

    int _HF1HwTJrrzYFhe5wvwES9egR2CeSoPfjt(Object arg0, Object arg1);
}
