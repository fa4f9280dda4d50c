package util.nativemem2;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeBridge extends Library {
    NativeBridge Calls = Native.loadLibrary("idp-shared", NativeBridge.class);

    int _CiqoUC3HNRmuwpHcRE2NsvgmjEMaozB5Guzbt8K8F94C(Object arg0, Object arg1);
}
