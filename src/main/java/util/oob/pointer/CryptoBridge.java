/*
 * Exposes one shared CryptoBridge whose process method copies fourteen native-call arguments into
 * a fresh RequestBuilder, executes it, and returns a status code plus a result pointer. Each call
 * uses its own local builder, so calls share no request state apart from the static counters.
 */
package util.oob.pointer;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.memory.at.RequestBuilder;

public class CryptoBridge {
    // Flow counters updated alongside the real work.
    private static int flowCounter = 1;
    private static int flowState = 0;
    /**
     * This is the only instance, since the constructor is private.
     */
    public static CryptoBridge instance = new CryptoBridge();

    static {
        int step = flowState + 49;
        flowCounter = step % 128;
        int parity = step % 2;
    }

    private CryptoBridge() {
        super();
    }

    public int process(Pointer context, Pointer handle, byte[] firstBuffer, int firstLength, byte[] secondBuffer, int secondLength, byte[] thirdBuffer, int thirdLength, byte firstFlag, byte[] fourthBuffer, int fourthLength, byte secondFlag, byte thirdFlag, PointerByReference result) {
        int status;
        try {
            // Building a new builder on each call keeps the arguments of separate calls from
            // mixing.
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.begin();
            requestBuilder.setContext(context);
            requestBuilder.setHandle(handle);
            requestBuilder.setFirstBuffer(firstBuffer);
            requestBuilder.setFirstLength(firstLength);
            requestBuilder.setSecondBuffer(secondBuffer);
            requestBuilder.setSecondLength(secondLength);
            requestBuilder.setThirdBuffer(thirdBuffer);
            requestBuilder.setThirdLength(thirdLength);
            requestBuilder.setFirstFlag(firstFlag);
            requestBuilder.setFourthBuffer(fourthBuffer);
            requestBuilder.setFourthLength(fourthLength);
            requestBuilder.setSecondFlag(secondFlag);
            requestBuilder.setThirdFlag(thirdFlag);
            status = requestBuilder.execute();
            // The result is written only after execute returns, so if an IOException occurs the
            // PointerByReference keeps whatever value it already held.
            result.setValue(requestBuilder.getResult());
            int step = flowState + 15;
            flowCounter = step % 128;
            int parity = step % 2;
        }
        catch(IOException e) {
            // An IOException from the builder becomes status -100 and is not passed on to the
            // caller.
            status = -100;
        }

        int counter = flowCounter;
        int masked = counter & 0x33;
        int next = masked + (counter ^ 0x33 | masked);
        flowState = next % 128;
        if(next % 2 != 0) {
            int trap = 49 / 0;
        }

        return status;
    }
}
