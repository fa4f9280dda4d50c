/*
 * Single shared instance that fills a new NativeCache with a buffer pointer and size. It reads an
 * int result back and passes the cache's base pointer out through ptr. An IOException at any step
 * yields -100.
 */
package util.token.nativeio;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.nativemem.NativeCache;

public class NativeBridge {
    public static NativeBridge inst = new NativeBridge();

    private NativeBridge() {}

    // Returns the native result code, or -100 when the native access fails.
    public int fetchPayload(PointerByReference ptr, Pointer buffer, int size) {
        int loc;
        try {
            NativeCache tempacc = new NativeCache();
            tempacc.allocate();
            tempacc.storePointer(buffer);
            tempacc.storeInt(size);
            loc = tempacc.readInt();
            // This line runs only after readInt succeeds, so on the -100 path ptr keeps its
            // previous value.
            ptr.setValue(tempacc.getBasePointer());
        } catch (IOException e) {
            loc = -100;
        }
        return loc;
    }

}
