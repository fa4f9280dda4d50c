/*
 * Forwards native work through one shared instance: computeResult hands three pointers to a
 * NativeSession and returns its int result, and verify hands one pointer to a NativeCheck and
 * returns its boolean. On an IOException they return -100 or false. Both methods also step the
 * static counters state and stateIndex, and those counters never change what either method
 * returns.
 */
package util.crypto.session;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.nativeio.NativeCheck;
import util.nativeio.NativeSession;

public class NativeBridge {
    /**
     * Seeds the counter arithmetic: with state at 1, the static block below leaves stateIndex at
     * 60.
     */
    private static int state = 1;
    public static NativeBridge instance;
    private static int stateIndex;

    static {
        instance = new NativeBridge();
        int s = state;
        // Together with the next two steps this adds 0x3b to s: for s = 1, a = 58, b = 2 and c =
        // 60.
        int a = s & ~0x3b | ~s & 0x3b;
        int b = (s & 0x3b) << 1;
        int c = (a ^ b) + ((b & a) << 1);
        stateIndex = c % 128;
        int parity = c % 2;
    }

    private NativeBridge() {
    }

    public int computeResult(Pointer first, Pointer second, Pointer third) {
        // Stays -100 when execute throws IOException, because the break leaves the block before
        // result is assigned.
        int result = -100;
        l1:
        {
            try {
                NativeSession session = new NativeSession();
                session.setFirst(first);
                session.setSecond(second);
                session.setThird(third);
                result = session.execute();
            } catch (IOException ex) {
                break l1;
            }
            int s = state;
            int a = ((s | 0x25) << 1) - (~s & 0x25 | s & ~0x25);
            stateIndex = a % 128;
            int b = a % 2;
        }
        int s = stateIndex;
        int a = s & 1;
        // Evaluates to s + 1 and runs whether or not the native call failed.
        int b = ((s ^ 1 | a) << 1) - ((s | 1) & ~a);
        state = b % 128;
        int parity = b % 2;
        return result;
    }

    public boolean verify(Pointer pointer) {
        boolean valid = false;
        l1:
        {
            try {
                NativeCheck check = new NativeCheck();
                check.setPointer(pointer);
                valid = check.check();
            } catch (IOException ex) {
                break l1;
            }
            int s = state;
            int a = ((s | 0x52) << 1) - (s ^ 0x52) - 0 - 1;
            stateIndex = a % 128;
            int b = a % 2;
        }
        int s = state;
        int a = (s & ~0x1f | ~s & 0x1f) + ((s & 0x1f) << 1);
        stateIndex = a % 128;
        int b = a % 2;
        return valid;
    }
}
