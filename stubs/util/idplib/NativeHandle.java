/*
 * Stand-in for idp-shared's token handle allocation (the native library can't be had): allocate
 * reserves a handle in memory, readInt returns the library's status (0).
 */
package util.idplib;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeHandle {
    private Memory handle;

    public void allocate() {
        handle = new Memory(16);
        handle.clear();
    }

    public int readInt() throws IOException {
        if (handle == null) {
            throw new IOException("handle not allocated");
        }
        return 0;
    }

    public Pointer getPointer() {
        return handle;
    }
}
