/*
 * Wraps a PIN that lives in a native library behind the PinAuthInput and NativeHandleProvider
 * interfaces, calling it through a JNA bridge. The constructor sends the PIN bytes and codes to
 * native code to create a key, then creates a session bound to that key, and keeps both as Pointer
 * subclasses. getPinBlock reads the PIN back into a temporary buffer, equals compares two native
 * keys, and wipe asks the library to erase the key and then the session. Native IdpException
 * failures become IllegalStateException, and the nested handle classes free their native objects
 * when finalized.
 */
package util.bridge;

import android.text.TextUtils;
import android.view.View;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.net.annotation.MethodMarker;
import util.sdk.idp.auth.NativeHandleProvider;
import util.sdk.idp.pin.PinFactory;
import util.secret.ByteArrays;
import util.secret.ErrorCheck;
import util.secret.SecureText;
import util.sdk.internal.cipher.CharMixer;

/**
 * Each instance owns one native key handle and one native session. The static counters below are
 * shared by every instance and rewritten by most methods.
 */
public class NativePinInput implements PinAuthInput, NativeHandleProvider {
    /**
     * Table and seed read by decodeName; initNames fills them from the static initializer.
     */
    public static byte[] encodedNames = null;
    public static int nameSeed = 0;
    /**
     * flowCounter and flowState start at 0 and 1 and are recomputed with a modulo of 128 as
     * methods run.
     */
    private static int flowCounter;
    private static int flowState;
    private static char decodeChar;
    private static long decodeMask;
    private static int decodeSalt;
    /**
     * Number of PIN bytes given to the constructor; getPinBlock sizes its read buffer from it.
     */
    private int pinLength;
    /**
     * Set only by the constructor. If key or session creation fails, the field stays null, which
     * wipe checks before touching it.
     */
    private NativeKeyHandle keyHandle;
    private NativeSession session;

    static {
        // initNames runs first so the name table exists before any method can decode from it.
        initNames();
        flowCounter = 0;
        flowState = 1;
        decodeChar = '\u5222';
        decodeMask = 0L;
        decodeSalt = 0;
    }

    @Override
    public PinAuthInput clone() {
        int next = flowCounter + 54 - 1;
        flowState = next % 128;
        NativePinInput copy;
        if ((next % 2 == 0 ? 79 : 43) != 79) {
            copy = duplicate();
        } else {
            copy = duplicate();
            int trap = 61 / 0;
        }
        int state = flowState;
        // The expression below reduces to flowState + 11, because (s & 11) + ((s ^ 11) | (s & 11))
        // equals (s & 11) + (s | 11).
        int low = state & 0xb;
        int sum = low + (state ^ 0xb | low);
        flowCounter = sum % 128;
        int parity = sum % 2;
        return copy;
    }

    /**
     * Both arrays must be non-null. The key is created before the session because createSession
     * takes the key handle. Any failure wipes whatever was already created and then rethrows.
     */
    public NativePinInput(byte[] pinBytes, short[] pinCodes) {
        try {
            ByteArrays.checkNotNull(new Object[]{pinBytes});
            ByteArrays.checkNotNull(new Object[]{pinCodes});
            try {
                try {
                    // Stored before the native call so getPinBlock can size its buffer, since
                    // pinBytes itself is not kept.
                    pinLength = pinBytes.length;
                    PointerByReference keyReference = new PointerByReference();
                    // The native call writes the new key's address into keyReference. Any
                    // IdpException raised by the error check here or below is converted in the
                    // catch block.
                    ErrorCheck.check(NativeBridge.INSTANCE.createKey(keyReference, pinBytes, pinLength, pinCodes, pinCodes.length));
                    Pointer keyValue = keyReference.getValue();
                    // NativeKeyHandle copies the raw address, so the handle refers to the same
                    // native key as keyValue.
                    keyHandle = new NativeKeyHandle(keyValue);
                    PointerByReference sessionReference = new PointerByReference();
                    ErrorCheck.check(NativeBridge.INSTANCE.createSession(sessionReference, keyHandle));
                    Pointer sessionValue = sessionReference.getValue();
                    session = new NativeSession(sessionValue);
                    return;
                } catch (IdpException exception) {
                    String message;
                    try {
                        Class exceptionClass = IdpException.class;
                        byte zero = (byte) 0;
                        byte sameZero = (byte) zero;
                        // The message comes from invoking a no-argument method on the exception by
                        // reflection; its name is produced by decodeName.
                        message = (String) exceptionClass.getMethod(decodeName(zero, sameZero, (byte) sameZero), null).invoke(exception, null);
                    } catch (Throwable reflectionError) {
                        // Reflection wraps errors thrown by the invoked method, so the cause is
                        // rethrown in preference to the wrapper.
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    // Only the message is carried over; the IdpException is not attached as the
                    // cause.
                    throw new IllegalStateException(message);
                }
            } catch (Throwable failure) {
                // wipe checks each handle for null, so a failure after the key was made but before
                // the session existed still erases the key.
                wipe();
                throw failure;
            }
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchanged, letting checked exceptions leave a
            // constructor that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string with one char per char of dataText. Each char is XORed with one of four key
     * chars, which CharMixer.mix updates before each position, and with decodeMask, decodeSalt and
     * decodeChar.
     */
    private static String decodeString(String keyText, int offset, String dataText, char seed, String stateText) {
        Object data = dataText;
        Object key = keyText;
        int next = flowCounter + 57;
        flowState = next % 128;
        int parity = next % 2;
        char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        int index = 0;
        if (dataText != null) {
            int step = flowCounter + 11;
            flowState = step % 128;
            if ((step % 2 == 0 ? 0 : 1) == 0) {
                dataText.toCharArray();
                throw null;
            }
            data = dataText.toCharArray();
        }
        char[] dataChars = (char[]) data;
        // Working copies are taken so the mixing does not change the arrays derived from the
        // arguments.
        char[] keyChars = (char[]) ((char[]) ((keyText != null ? 67 : 66) == 67 ? keyText.toCharArray() : key)).clone();
        char[] stateChars = (char[]) state.clone();
        // seed changes only the first key char, and offset is added only to the third state char.
        // So keyChars needs at least four chars and stateChars at least three.
        keyChars[0] = (char) (seed ^ keyChars[0]);
        stateChars[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (; index < length; index++) {
            CharMixer.mix(keyChars, stateChars, index);
            // (index + 3) % 4 cycles through key chars 3, 0, 1, 2 as index goes 0, 1, 2, 3.
            result[index] = (char) (int) (dataChars[index] ^ keyChars[(index + 3) % 4] ^ decodeMask ^ decodeSalt ^ decodeChar);
        }
        return new String(result);
    }

    /**
     * Asks native code to fill a buffer of twice pinLength bytes from the key, then wraps it in a
     * SecureText with a label built by decodeString.
     */
    public SecureText getPinBlock() {
        try {
            byte[] buffer = new byte[pinLength * 2];
            SecureText pinBlock;
            try {
                ErrorCheck.check(NativeBridge.INSTANCE.readPin(buffer, keyHandle));
                // The offset and seed for decodeString come from these two Android framework
                // calls. The result is interned.
                int defaultSize = View.getDefaultSize(0, 0);
                int shift = -TextUtils.lastIndexOf("", '0');
                String label = decodeString("", defaultSize, "",
                        (char) (((shift | 0x9ea8) << 1) - (shift ^ 0x9ea8)), "").intern();
                pinBlock = new SecureText(buffer, label, false);
            } catch (IdpException exception) {
                String message;
                try {
                    Class exceptionClass = IdpException.class;
                    byte zero = (byte) 0;
                    byte sameZero = (byte) zero;
                    message = (String) exceptionClass.getMethod(decodeName(zero, sameZero, (byte) sameZero), null).invoke(exception, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw new IllegalStateException(message);
            } finally {
                // Runs on success and on failure, so the raw PIN bytes in buffer are zeroed once
                // SecureText has been built or the read has failed.
                ByteArrays.clear(buffer);
            }
            int state = flowState;
            // low + high here is (s & 0x63) + (s | 0x63), which equals flowState + 99.
            int low = state & 0x63;
            int high = -(-(state | 0x63));
            int sum = (low & high) + (high | low);
            flowCounter = sum % 128;
            int parity = sum % 2;
            return pinBlock;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean equals(PinAuthInput other) {
        int state = flowState;
        int diff = state ^ 0x3f;
        int carry = (state & 0x3f) << 1;
        // The two-part sum equals (s ^ 0x3f) + 2 * (s & 0x3f), that is flowState + 63.
        int sum = (diff ^ carry) + ((carry & diff) << 1);
        flowCounter = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) == 1) {
            Pointer otherKey = ((NativePinInput) other).getKeyHandle();
            NativeBridge.INSTANCE.compareKeys(keyHandle, otherKey);
            throw null;
        }
        Pointer otherKey = ((NativePinInput) other).getKeyHandle();
        // The answer comes only from native compareKeys on the two key handles, not from comparing
        // Java fields.
        return NativeBridge.INSTANCE.compareKeys(keyHandle, otherKey);
    }

    @Override
    public Pointer getNativeHandle() {
        int next = flowState + 114 - 1;
        flowCounter = next % 128;
        NativeSession current;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            current = session;
        } else {
            current = session;
            int trap = 54 / 0;
        }
        return current;
    }

    /**
     * Returns the key pointer; equals calls this on the other instance to compare keys.
     */
    public Pointer getKeyHandle() {
        int counter = flowCounter;
        int diff = counter ^ 5;
        int doubled = (counter & 5 | diff) << 1;
        int negated = -diff;
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        // This value of flowState is replaced a few lines below before anything reads it.
        flowState = sum % 128;
        int parity = sum % 2;
        NativeKeyHandle current = keyHandle;
        int next = ((counter | 0x2d) << 1) - (counter ^ 0x2d);
        flowState = next % 128;
        int nextParity = next % 2;
        return current;
    }

    public NativePinInput duplicate() {
        // Reads the PIN block, turns it into text and builds a new instance through
        // PinFactory.fromText. The copy therefore gets its own native key and session.
        NativePinInput copy = new PinFactory().fromText(getPinBlock().toString());
        int next = flowCounter + 89;
        flowState = next % 128;
        int parity = next % 2;
        return copy;
    }

    @Override
    @MethodMarker
    public void wipe() {
        try {
            int counter = flowCounter;
            int next = counter + 123;
            flowState = next % 128;
            int parity = next % 2;
            NativeKeyHandle currentKey = keyHandle;
            int one = 1;
            if ((currentKey != null ? 0 : 1) != 1) {
                int low = counter & 0x75;
                // Equals counter + 117, since (c & 0x75) + ((c ^ 0x75) | (c & 0x75)) is (c & 0x75)
                // + (c | 0x75).
                int sum = low + (counter ^ 0x75 | low);
                flowState = sum % 128;
                int branch = sum % 2 == 0 ? 94 : 7;
                try {
                    if (branch == 7) {
                        ErrorCheck.check(NativeBridge.INSTANCE.wipeKey(keyHandle));
                    } else {
                        ErrorCheck.check(NativeBridge.INSTANCE.wipeKey(keyHandle));
                        throw null;
                    }
                } catch (IdpException exception) {
                    String message;
                    try {
                        Class exceptionClass = IdpException.class;
                        byte zero = (byte) 0;
                        byte sameZero = (byte) zero;
                        message = (String) exceptionClass.getMethod(decodeName(zero, sameZero, (byte) sameZero), null).invoke(exception, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    // Same conversion as in the constructor: only the reflected message reaches
                    // the IllegalStateException.
                    throw new IllegalStateException(message);
                }
            }
            if ((session != null ? 81 : 39) == 81) {
                int sessionCounter = flowCounter;
                // 2 * (c | 0x59) - (c ^ 0x59) equals c + 89.
                int step = ((sessionCounter | 0x59) << 1) - (sessionCounter ^ 0x59);
                flowState = step % 128;
                int stepParity = step % 2;
                try {
                    ErrorCheck.check(NativeBridge.INSTANCE.wipeSession(session));
                } catch (IdpException exception) {
                    String message;
                    try {
                        Class exceptionClass = IdpException.class;
                        byte zero = (byte) 0;
                        byte sameZero = (byte) zero;
                        message = (String) exceptionClass.getMethod(decodeName(zero, sameZero, (byte) sameZero), null).invoke(exception, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                    throw new IllegalStateException(message);
                }
                int state = flowState;
                int mixed = (state ^ 0x6d) - ~((state & 0x6d) << 1) - 1;
                flowCounter = mixed % 128;
                int mixedParity = mixed % 2;
            }
            int finalState = flowState;
            int low = finalState & 0x37;
            // This works out to (s & 0x37) + (s | 0x37), which is flowState + 55.
            int total = low - ~-(-(finalState ^ 0x37 | low)) - 1;
            flowCounter = total % 128;
            if ((total % 2 != 0 ? 0 : one) != 0) {
                return;
            }
            int trap = 26 / 0;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Must run before decodeName is used; the static initializer calls it first.
     */
    private static void initNames() {
        encodedNames = new byte[]{};
        nameSeed = 245;
    }

    // Decodes a name from the encoded byte table.
    private static String decodeName(byte lengthSeed, short positionSeed, byte valueSeed) {
        // Start position, output length and first byte value come from the three arguments. With
        // the zeros passed in this class, that gives position 4, length 10 and first value 103.
        // Each later byte is the previous value plus the next table byte minus 7.
        int position = 4 - positionSeed * 2;
        int length = 10 - lengthSeed * 3;
        int value = valueSeed * 3 + 103;
        byte[] source = encodedNames;
        byte[] output = new byte[length];
        int index;
        if (source == null) {
            position++;
            index = 0;
            value = value + length - 7;
        } else {
            index = 0;
        }
        while (true) {
            output[index] = (byte) value;
            if (++index == length) {
                // The hibyte constructor of String maps each byte to a char with a zero high byte.
                return new String(output, 0);
            }
            byte delta = source[position];
            position++;
            value = value + delta - 7;
        }
    }

    /**
     * The cast to T is erased at runtime, so thrown leaves unchanged. The RuntimeException return
     * type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the address of a native key. finalize asks the library to free it.
     */
    static class NativeKeyHandle extends Pointer {
        public static byte[] encodedNames = null;
        public static int nameSeed = 0;
        public static int methodSeed = 0;
        public static byte[] encodedMethods = null;
        private static int flowCounter;
        private static int flowState;

        static {
            initNames();
            initMethods();
            flowCounter = 0;
            flowState = 1;
        }

        NativeKeyHandle(Pointer pointer) {
            super(Pointer.nativeValue(pointer));
        }

        @Override
        public void finalize() {
            try {
                int counter = flowCounter;
                int low = counter & 0x4b;
                int sum = low + (counter ^ 0x4b | low);
                flowState = sum % 128;
                int parity = sum % 2;
                try {
                    try {
                        ErrorCheck.check(NativeBridge.INSTANCE.freeKey(this));
                    } catch (IdpException exception) {
                        String message;
                        try {
                            Class exceptionClass = IdpException.class;
                            byte minusOne = (byte) -1;
                            // minusOne + 1 is 0, so decodeName here gets position seed -1, giving
                            // a start position of 3.
                            byte zero = (byte) (minusOne + 1);
                            message = (String) exceptionClass.getMethod(decodeName(minusOne, zero, (byte) zero), null).invoke(exception, null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        throw new IllegalStateException(message);
                    }
                } catch (Throwable failure) {
                    try {
                        super.finalize();
                    } catch (Throwable ignored) {}
                    throw failure;
                }
                finalized: {
                    try {
                        super.finalize();
                    } catch (Throwable ignored) {
                        break finalized;
                    }
                    int state = flowState;
                    int mixed = (state ^ 0x5f) + ((state & 0x5f) << 1);
                    flowCounter = mixed % 128;
                    int mixedParity = mixed % 2;
                }
                int lastCounter = flowCounter;
                int next = (lastCounter ^ 0x57) + ((lastCounter & 0x57) << 1);
                flowState = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        byte sameZero = (byte) zero;
                        ((Integer) objectClass.getMethod(decodeMethodName(zero, sameZero, (byte) sameZero), null).invoke(null, null)).intValue();
                        return;
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static void initNames() {
            encodedNames = new byte[]{};
            nameSeed = 80;
        }

        // Decodes a name from the encoded byte table.
        private static String decodeName(short positionSeed, short lengthSeed, byte valueSeed) {
            int position = positionSeed + 4;
            byte[] source = encodedNames;
            int length = lengthSeed * 2 + 10;
            int value = 103 - valueSeed * 2;
            byte[] output = new byte[length];
            int last = length - 1;
            int index;
            if (source == null) {
                value = last + position - 7;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                position++;
                output[index] = (byte) value;
                if (index == last) {
                    return new String(output, 0);
                }
                index++;
                value = value + source[position] - 7;
            }
        }

        // Decodes a method name from the encoded method table.
        private static String decodeMethodName(short valueSeed, byte lengthSeed, byte positionSeed) {
            byte[] source = encodedMethods;
            int position = 4 - positionSeed * 4;
            int length = 8 - lengthSeed * 4;
            int value = valueSeed * 3 + 104;
            byte[] output = new byte[length];
            int last = length - 1;
            int index;
            if (source == null) {
                value = value + -last + 3;
                index = 0;
                position++;
            } else {
                index = 0;
            }
            while (true) {
                output[index] = (byte) value;
                if (index == last) {
                    return new String(output, 0);
                }
                index++;
                value = value + -source[position] + 3;
                position++;
            }
        }

        /**
         * Called by the static initializer before decodeMethodName can read the table.
         */
        private static void initMethods() {
            encodedMethods = new byte[]{};
            methodSeed = 96;
        }

        /**
         * Same rethrow as the outer class, declared as an instance method here.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Holds the address of a native session and frees it on finalize, with the same error handling
     * as NativeKeyHandle.
     */
    static class NativeSession extends Pointer {
        public static byte[] encodedNames = null;
        public static int nameSeed = 0;
        private static int flowCounter;
        private static int flowState;

        static {
            initNames();
            flowCounter = 0;
            flowState = 1;
        }

        NativeSession(Pointer pointer) {
            // Copies only the raw address; the Pointer passed in is not kept.
            super(Pointer.nativeValue(pointer));
        }

        @Override
        public void finalize() {
            try {
                int counter = flowCounter;
                // (c ^ 0x73) + 2 * (c & 0x73) equals counter + 115.
                int sum = (counter ^ 0x73) + ((counter & 0x73) << 1);
                flowState = sum % 128;
                int parity = sum % 2;
                try {
                    try {
                        // A failure here still runs super.finalize in the catch below before
                        // propagating.
                        ErrorCheck.check(NativeBridge.INSTANCE.freeSession(this));
                    } catch (IdpException exception) {
                        String message;
                        try {
                            Class exceptionClass = IdpException.class;
                            byte zero = (byte) 0;
                            byte sameZero = (byte) zero;
                            message = (String) exceptionClass.getMethod(decodeName(zero, sameZero, (byte) sameZero), null).invoke(exception, null);
                        } catch (Throwable reflectionError) {
                            Throwable cause = reflectionError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw reflectionError;
                        }
                        throw new IllegalStateException(message);
                    }
                } catch (Throwable failure) {
                    try {
                        super.finalize();
                    } catch (Throwable ignored) {}
                    throw failure;
                }
                finalized: {
                    try {
                        super.finalize();
                    } catch (Throwable ignored) {
                        break finalized;
                    }
                    int state = flowState;
                    int mixed = (state & 0x6b) - ~(state | 0x6b) - 1;
                    flowCounter = mixed % 128;
                    int mixedParity = mixed % 2;
                }
                int lastCounter = flowCounter;
                int doubled = ((lastCounter | 2) << 1) - (lastCounter ^ 2);
                // Adding doubled | 0xffffffff, which is -1, makes this doubled - 1.
                int next = (doubled & ~0) + (doubled | 0xffffffff);
                flowState = next % 128;
                if ((next % 2 == 0 ? 29 : 92) != 92) {
                    int trap = 89 / 0;
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        private static void initNames() {
            encodedNames = new byte[]{};
            nameSeed = 166;
        }

        // Decodes a name from the encoded byte table.
        private static String decodeName(byte positionSeed, int lengthSeed, byte valueSeed) {
            byte[] source = encodedNames;
            int length = 10 - lengthSeed * 2;
            int value = valueSeed * 2 + 103;
            int position = 4 - positionSeed * 2;
            byte[] output = new byte[length];
            int last = length - 1;
            int index;
            if (source == null) {
                position++;
                index = 0;
                value = value + last - 7;
            } else {
                index = 0;
            }
            while (true) {
                output[index] = (byte) value;
                if (index == last) {
                    return new String(output, 0);
                }
                index++;
                byte delta = source[position];
                position++;
                value = value + delta - 7;
            }
        }

        /**
         * Same rethrow as the outer class, declared as an instance method here.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
