package util.oob.pointer;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.memory.at.CryptCall;
import util.memory.at.InfoCall;
import util.memory.at.NativeBufferHolder;
import util.memory.at.SignCall;
import util.memory.at.VerifyCall;

/**
 * Bridge packing the native calls; IO failures are reported as -100
 *
 */
public class NativeBridge2 {

    // Opaque branch state
    private static int flowKey = 1;

	public static NativeBridge2 INSTANCE = new NativeBridge2();

    private static int flowState;

    static {
        int key = flowKey;
        int n = (key & 0x5a) + (key | 0x5a) + 0 - 1;
        flowState = n % 128;
        int p = n % 2;
    }

    private NativeBridge2() {
	}

    /**
     * Open Session on a given context handle
     *
     * @param contextHandle Pointer to the context
     * @param handleReference PointerByReference receiving the session Pointer
     *
     * @return the native return code
     */
    int openSession(Pointer contextHandle, PointerByReference handleReference) {

		int ret;

        try {
            // Initialize the NativeBufferHolder
            NativeBufferHolder mem = new NativeBufferHolder();

            // Initialize the Input Buffers
            mem.initBuffers();

            // Write the context handle as Pointer
            mem.writePointer(contextHandle);

            // Read the return Code
            ret = mem.readInt();

            // Set the session reference base pointer
            handleReference.setValue( mem.getBasePointer() );

            int n = flowState + 70 - 1;
            flowKey = n % 128;
            int p = n % 2;
        }
        catch (IOException e) {
            ret = -100;
        }

		int
			z = flowState + 55 - 1,
			zz = (z & ~0) + (z | 0xffffffff);
		flowKey = zz % 128;
		int q = zz % 2;

        return ( ret );
    }

    /**
     * Processes the given data associated to the current Session
     *
     * @param session Pointer to session
     * @param context Pointer to the request
     * @param pinValue "PIN" value bytes
     * @param pinValue_Length Length of "PIN" value
     * @param data Data input, may be null
     * @param data_Length Length of Data input
     * @param optional Nonce, may be null
     * @param optional_Length Length of optional parameter
     * @param outBuffer receives the result
     * @param outLength receives the result length
     *
     * @return the native return code
     */
    int crypt(Pointer session,
		Pointer context,
		byte[] pinValue,
		int pinValue_Length,
		byte[] data,
		int data_Length,
		byte[] optional,
		int optional_Length,
		byte[] outBuffer,
		int[]outLength) {

        try {
            int ee;
            try {
                // Initialize the CryptCall
                CryptCall pack = new CryptCall();

                // Set the session Pointer
                pack.setSession( session );

                // Set the context Pointer
                pack.setRequest( context );

                // Set the pinValue byte[]
                pack.setPin( pinValue );

                // Set the pinValue length
                pack.setPinLength( pinValue_Length );

                int mixed;
                if (data != null) {
                    // Set the data
                    pack.setData( data );
                    int key = flowKey;
                    mixed = ((key | 0xb) << 1) - (key ^ 0xb);
                } else {
                    // No data: pass a null Pointer
                    Pointer nullPointer;
                    try {
                        nullPointer = (Pointer) Class.forName("").getDeclaredConstructor(long.class)
                                .newInstance(new Object[] {0L});
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    pack.setDataPointer( nullPointer );
                    int key = flowKey;
                    int both = key & 0x59;
                    mixed = both + (key ^ 0x59 | both);
                }
                flowState = mixed % 128;
                int parity = mixed % 2;

                // Set the data length
                pack.setDataLength( data_Length );

                if (optional != null) {
                    // Set the optional byte[] (should be a "nonce")
                    pack.setNonce( optional );
                    int state = flowState;
                    int a = (state ^ 0x40) + ((state & 0x40) << 1);
                    int b = ((a | 0xffffffff) << 1) - ~a;
                    flowKey = b % 128;
                    int p = b % 2;
                } else {
                    // No nonce: pass a null Pointer
                    Pointer nullPointer;
                    try {
                        nullPointer = (Pointer) Class.forName("").getDeclaredConstructor(long.class)
                                .newInstance(new Object[] {0L});
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    pack.setNoncePointer( nullPointer );
                    int key = flowKey;
                    int a = (key ^ 0x11 | key & 0x11) << 1;
                    int b = -(~key & 0x11 | key & ~0x11);
                    int c = (a ^ b) + ((b & a) << 1);
                    flowState = c % 128;
                    int p = c % 2;
                }

                // Set the optional byte[] length
                pack.setNonceLength( optional_Length );

                // Set the result byte[]
                pack.setOutput( outBuffer );

                // Set the result byte[] length
                pack.setOutputLength( outLength );

                // Retrieve the Return Code
                ee = pack.execute();

                byte[] result = pack.getOutput();
                System.arraycopy(
                    result,
                    0,
                    outBuffer,
                    0,
                    result.length
                );

                // Retrieve the result byte[] length
                int[] resultLength = pack.getOutputLength();
                System.arraycopy(
                    resultLength,
                    0,
                    outLength,
                    0,
                    resultLength.length
                );

                int n = flowState + 95;
                flowKey = n % 128;
                int p = n % 2;
            }
            catch (IOException e) {
                ee = -100;
            }

            int state = flowState;
            int both = state & 0x53;
            int a = (state ^ 0x53 | both) << 1;
            int b = -((state | 0x53) & ~both);
            int n = ((a | b) << 1) - (b ^ a);
            flowKey = n % 128;
            int p = n % 2;

            return ( ee );
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Retrieves info regarding a given Session
     *
     * @param session The Session Pointer
     * @param context The request Pointer
     * @param outBuffer receives the result
     * @param outLength receives the result length
     *
     * @return the native return code
     */
    int info(Pointer session,
             Pointer context,
		byte[] outBuffer,
		int[]outLength){

		int qqq;

        try {
            InfoCall pack = new InfoCall();

            pack.setSession( session );
            pack.setRequest( context );
            pack.setOutput( outBuffer );
            pack.setOutputLength( outLength );

            qqq = pack.execute();

            byte[] result = pack.getOutput();
            System.arraycopy(
                result,
                0,
                outBuffer,
                0,
                result.length
            );

            int[] resultLength = pack.getOutputLength();
            System.arraycopy(
                resultLength,
                0,
                outLength,
                0,
                resultLength.length
            );

            int state = flowState;
            int both = state & 0x15;
            int either = -(-(state ^ 0x15 | both));
            int n = (both ^ either) + ((either & both) << 1);
            flowKey = n % 128;
            int p = n % 2;
        }
        catch (IOException e) {
            qqq = -100;
        }

        int qw = flowKey,
            qww = qw ^ 0x47,
            qwww = (qw & 0x47 | qww) << 1,
            neg = -qww,
            sum = (qwww & neg) + (qwww | neg);
        flowState = sum % 128;
        int p = sum % 2;

        return ( qqq );
    }

    /**
     * Signs the given data items associated to the current Session
     *
     * @param session The Session Pointer
     * @param context The request Pointer
     * @param data Concatenated data items
     * @param data_Length Length of each data item
     * @param dataCount Number of data items
     * @param outBuffer receives the result
     * @param outLength receives the result length
     *
     * @return the native return code
     */
    int sign( Pointer session,
              Pointer context,
		    byte[] data,
		    int[]data_Length,
              int dataCount,
			byte[] outBuffer,
		    int[]outLength) {

        int retCode;

        try {
            SignCall pack = new SignCall();

            pack.setSession( session );
            pack.setRequest( context );
            pack.setInput( data );
            pack.setInputLengths( data_Length );
            pack.setInputCount( dataCount );
            pack.setOutput( outBuffer );
            pack.setOutputLength( outLength );

            retCode = pack.execute();

            byte[] result = pack.getOutput();
            System.arraycopy(
                result,
                0,
                outBuffer,
                0,
                result.length
            );

            int[] resultLength = pack.getOutputLength();
            System.arraycopy(
                resultLength,
                0,
                outLength,
                0,
                resultLength.length
            );

            int w = flowState + 76 - 1;
            flowKey = w % 128;
            int p = w % 2;
        }
        catch (IOException e) {
            retCode = -100;
        }

        int qw = flowState,
            qww = qw ^ 1,
            qwww = ((qw & 1 | qww) << 1) - ~-qww - 1;
        flowKey = qwww % 128;
        if (qwww % 2 == 0) {
            throw null;
        }
        return ( retCode );
    }

    /**
     * Processes the given data associated to the current Session
     *
     * @param session The Session Pointer
     * @param context The request Pointer
     * @param data Data input
     * @param data_Length Length of Data input
     * @param outBuffer receives the result
     * @param outLength receives the result length
     *
     * @return the native return code
     */
    int verify( Pointer session,
                Pointer context,
		    byte[] data,
                int data_Length,
		byte[] outBuffer,
                int[]outLength){

        int q;
        try {
            VerifyCall pack = new VerifyCall();

            pack.setSession( session );
            pack.setRequest( context );
            pack.setInput( data );
            pack.setInputLength( data_Length );
            pack.setOutput( outBuffer );
            pack.setOutputLength( outLength );

            q = pack.execute();

            byte[] result = pack.getOutput();
            System.arraycopy(
                result,
                0,
                outBuffer,
                0,
                result.length
            );

            int[] resultLength = pack.getOutputLength();
            System.arraycopy(
                resultLength,
                0,
                outLength,
                0,
                resultLength.length
            );

            int key = flowKey;
            int n = ((key | 3) << 1) - (key ^ 3);
            flowState = n % 128;
            int p = n % 2;
        }
        catch (IOException e) {
            q = -100;
        }

        int qq = flowKey;
        int n = (qq ^ 0x15) - ~((qq & 0x15) << 1) - 1;
        flowState = n % 128;
        int p = n % 2;
        return ( q );
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
