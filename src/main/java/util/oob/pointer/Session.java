package util.oob.pointer;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.otp.auth.Request2;
import util.crypto2.CryptoException;
import util.fault.OperationException;
import util.fault.OtpFormatException;
import util.oob.core.result.ResultChecker;
import util.secret.ByteArrays;

public class Session {

    /**
     * Byte array used to rebuild encoded names
     */
    public static byte[] decodeTable = null;

    /**
     * Value set together with the decode table
     */
    public static int decodeLength = 0;

    // Opaque branch state
    private static int flowState;
    private static int flowKey;

    /**
     * Application specific context
     */
    protected Context2 context;

    /**
     * Native session handle
     */
    private Pointer handle;

    static {
        // Static DecodeTable initialization
        initDecodeTable();

        flowState = 0;
        flowKey = 1;
    }

    /**
     * Instantiate a new Processor Session
     *
     * @param context An instance of Context (the application specific context)
     */
    public Session(Context2 context)
    {
        try {
            // Set the application specific context
            this.context = context;

            // Initialize the session pointer
            PointerByReference reference = new PointerByReference();

            // OpenSession through the NativeBridge
            int retCode = NativeBridge2.INSTANCE.openSession( context.getHandle(), reference );

            // Proper error handling
            try {
                ResultChecker.check(retCode);
            }
            catch (IdpException e) {
                String message;
                try {
                    byte zero = (byte) 0;
                    message = (String) IdpException.class
                            .getMethod(decodeName(zero, zero, (byte) (zero - 1)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw new IllegalStateException(message);
            }

            // Set the current session pointer
            this.handle = reference.getValue();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Releases the native session handle before the object is collected
     */
    @SuppressWarnings("FinalizeCalledExplicitly")
    @Override
    public void finalize() {
        try {
            int key = flowKey;
            int both = key & 0x55;
            int mixed = (~both & (key | 0x55)) + (both << 1);
            flowState = mixed % 128;
            int parity = mixed % 2;

            try {
                if (handle != null) {
                    int flip = key & ~0x1f | ~key & 0x1f;
                    int carry = (key & 0x1f) << 1;
                    int sum = (flip ^ carry) + ((carry & flip) << 1);
                    flowState = sum % 128;
                    int sumParity = sum % 2;

                    NativeResourceReleaser.INSTANCE.release( handle );
                    handle = null;

                    int step = flowState + 21 - 1;
                    int next = ((step | 0xffffffff) << 1) - ~step;
                    flowKey = next % 128;
                    int nextParity = next % 2;
                }
            } catch (Throwable t) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                throw t;
            }

            try {
                super.finalize();
                int state = flowState;
                int either = state | 0x5f;
                int sum = (either << 1) - ~-(~(state & 0x5f) & either) - 1;
                flowKey = sum % 128;
                int sumParity = sum % 2;
            } catch (Throwable ignored) {
            }

            int endKey = flowKey;
            int end = (endKey & ~0x2f | ~endKey & 0x2f) + ((endKey & 0x2f) << 1);
            flowState = end % 128;
            int endParity = end % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Processes the given PIN, data and nonce for the given request
     *
     * @param request  An instance of Request2 specifying the request to perform
     * @param pinValue The PIN value to pass to the native call
     * @param data     The data to process.  (Set to null value if not applicable)
     * @param nonce    A nonce.  (Set to null value if not applicable)
     *
     * @return the result returned by the native call as a String
     *
     * @throws OperationException
     * @throws OtpFormatException
     * @throws CryptoException
     * @throws IdpException
     */
    public String sign(Request2 request, String pinValue, String data, byte[] nonce )
            throws OperationException, OtpFormatException, CryptoException, IdpException
    {
        int seed = flowState;
        int flip = seed & ~0x59 | ~seed & 0x59;
        int carry = (seed & 0x59) << 1;
        int mixed = (flip ^ carry) + ((carry & flip) << 1);
        flowKey = mixed % 128;
        int parity = mixed % 2;

        // Check not null parameter on request object
        ByteArrays.checkNotNull(new Object[] {request});

        // Create output buffer
        byte[] outputBuffer = new byte[100];
        int[] outputLength = new int[] {100};

        NativeBridge2 bridge = NativeBridge2.INSTANCE;
        Pointer session = handle;
        Pointer requestPointer = request.toPointer();
        byte[] pinBytes = pinValue.getBytes();
        int pinLength = pinValue.getBytes().length;
        byte[] nonceBytes = null;

        byte[] dataBytes;
        if (data != null) {
            dataBytes = data.getBytes();
            int k = flowKey;
            int a = (k | 0x55) << 1;
            int b = -(k & ~0x55 | 0x55 & ~k);
            int n = (a & b) + (a | b);
            flowState = n % 128;
            int p = n % 2;
        } else {
            int shifted = flowKey + 66;
            int n = ((shifted | 0xffffffff) << 1) - ~shifted;
            int state = n % 128;
            flowState = state;
            if (n % 2 != 0) {
                int trap = 5 / 0;
            }
            int m = ((state | 0xb) << 1) - (state ^ 0xb);
            flowKey = m % 128;
            int p = m % 2;
            dataBytes = null;
        }

        int dataLength;
        if (data != null) {
            dataLength = data.getBytes().length;
            int state = flowState;
            int n = (state & 0x59) + (0x59 | state);
            flowKey = n % 128;
            int p = n % 2;
        } else {
            int state = flowState;
            int both = state & 0x7d;
            int either = state ^ 0x7d | both;
            int n = (both ^ either) + ((either & both) << 1);
            flowKey = n % 128;
            dataLength = n % 2 == 0 ? 1 : 0;
        }

        if (nonce == null) {
            int state = flowState;
            int both = state & 0x73;
            int n = ((state ^ 0x73 | both) << 1) - (~both & (state | 0x73));
            flowKey = n % 128;
            if (n % 2 == 0) {
                ((Session) null).hashCode();
                throw null;
            }
        } else {
            int k = flowKey;
            int n = ((k | 0x75) << 1) - (k ^ 0x75);
            flowState = n % 128;
            int p = n % 2;
            nonceBytes = nonce;
        }

        int nonceLength;
        if (nonce != null) {
            nonceLength = nonce.length;
            int state = flowState;
            int both = state & 0x47;
            int n = ((state ^ 0x47 | both) << 1) - ~-((state | 0x47) & ~both) - 1;
            flowKey = n % 128;
            int p = n % 2;
        } else {
            int k = flowKey;
            int n = (k & 0xc) + (k | 0xc) - 0 - 1;
            flowState = n % 128;
            int p = n % 2;
            int both = k & 9;
            int a = (k ^ 9 | both) << 1;
            int b = -((k | 9) & ~both);
            int m = (a & b) + (b | a);
            flowState = m % 128;
            int q = m % 2;
            nonceLength = 0;
        }

        // Pass through NativeBridge and check the result code
        ResultChecker.check(bridge.crypt(
                session,
                requestPointer,
                pinBytes,
                pinLength,
                dataBytes,
                dataLength,
                nonceBytes,
                nonceLength,
                outputBuffer,
                outputLength ));

        String result = new String(outputBuffer, 0, outputLength[0] );

        int endKey = flowKey;
        int end = (endKey & 0x15) + (endKey | 0x15);
        flowState = end % 128;
        int endParity = end % 2;

        return result;
    }

    /**
     * Retrieves informative data for the given request.
     *
     * @param request  An instance of Request2 specifying the request to perform
     *
     * @return The requested informative data
     *
     * @throws OperationException
     * @throws OtpFormatException
     * @throws CryptoException
     * @throws IdpException
     */
    public String info(Request2 request)
            throws OperationException, OtpFormatException,  CryptoException, IdpException
    {
        // Check not null parameter on request object
        ByteArrays.checkNotNull(new Object[] {request});

        // Create output buffer
        byte[] outputBuffer = new byte[100];
        int[] outputLength = new int[] {100};

        // Pass through NativeBridge and check the result code
        ResultChecker.check(NativeBridge2.INSTANCE.info(handle,
                request.toPointer(),
                outputBuffer,
                outputLength ));

        String result = new String(outputBuffer, 0, outputLength[0]);

        int state = flowState;
        int n = ((state ^ 0xf | state & 0xf) << 1) - ~-(~state & 0xf | state & ~0xf) - 1;
        flowKey = n % 128;
        int p = n % 2;

        return result;
    }

    /**
     * Generates an OTP by signing the given data specified by the array of strings.
     *
     * @param request  An instance of Request2 specifying the request to perform.
     * @param metaData An array of Strings containing data to sign.
     *
     * @return The generated OTP.
     *
     * @throws OperationException
     * @throws OtpFormatException
     * @throws CryptoException
     * @throws IdpException
     */
    public String sign(Request2 request, String[] metaData)
            throws OperationException, OtpFormatException,  CryptoException, IdpException
    {
        // Check not null parameter on request object
        ByteArrays.checkNotNull(new Object[] {request});

        // Check not null parameter on each String of an Array of Strings
        ByteArrays.checkStrings(metaData);

        // Prepare input buffers
        int[] inputLengths = new int[metaData.length];
        byte[] inputBuffer = ByteArrays.toBytes(metaData,inputLengths
        );

        // Create output buffer
        byte[] outputBuffer = new byte[100];
        int[] outputLength = new int[] {100};

        // Pass through NativeBridge and check the result code
        ResultChecker.check(NativeBridge2.INSTANCE.sign(handle,
                request.toPointer(),
                inputBuffer,inputLengths,metaData.length,
                outputBuffer,
                outputLength ));

        String result = new String(outputBuffer, 0, outputLength[0] );

        int state = flowState;
        int n = (state & 0x38) + (state | 0x38) - 1;
        flowKey = n % 128;
        int p = n % 2;

        return result;
    }

    /**
     * Processes the given data for the given request.
     *
     * @param request  An instance of Request2 specifying the request to perform
     * @param metaData The data to process
     *
     * @return The result returned by the native call as a String.
     *
     * @throws OperationException
     * @throws OtpFormatException
     * @throws CryptoException
     * @throws IdpException
     */
    public String sign(Request2 request, String metaData)
            throws OperationException, OtpFormatException,  CryptoException, IdpException
    {
        // Check not null parameter on request object
        ByteArrays.checkNotNull(new Object[] {request});

        // Create output buffer
        byte[] outputBuffer = new byte[100];
        int[] outputLength = new int[] {100};

        // Pass through NativeBridge and check the result code
        ResultChecker.check(NativeBridge2.INSTANCE.verify(handle,
                request.toPointer(),
                metaData.getBytes(),
                metaData.getBytes().length,
                outputBuffer,
                outputLength ));

        String result = new String(outputBuffer, 0, outputLength[0]);

        int state = flowState;
        int both = state & 0x71;
        int a = (state ^ 0x71 | both) << 1;
        int b = -((state | 0x71) & ~both);
        int n = ((a | b) << 1) - (b ^ a);
        flowKey = n % 128;
        int p = n % 2;

        return result;
    }

    /**
     * Initializes the DecodeTable, called from the static initializer
     */
    private static void initDecodeTable(){
        decodeTable = new byte[]{};
        decodeLength = 198;
    }

    /**
     * Rebuilds a name from the DecodeTable
     *
     * @param offset       Base value of the first character
     * @param lengthFactor Factor used to compute the name length
     * @param start        Starting index in the DecodeTable
     *
     * @return The rebuilt name
     */
    @SuppressWarnings("deprecation")
    private static String decodeName( byte offset, byte lengthFactor, byte start )
    {
        int index = start + 4;
        byte[] table = decodeTable;
        int length = 10 - lengthFactor * 3;
        int value = offset * 3 + 103;
        byte[] name = new byte[length];
        int position = 0;
        if (table == null) {
            value = value + -index - 7;
        }
        while (true) {
            name[position] = (byte) value;
            if (++position == length) {
                return new String( name, 0 );
            }
            index++;
            value = value + -table[index] - 7;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
