package util.memory;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;

import java.io.IOException;
import java.nio.charset.Charset;

import util.sdk.core.cipher.CharCipher2;

public class NativeStream {
    public static byte[] data = null;
    public static int IS_VALID = 0;
    private static char[] alphabet;
    private static char pad;
    // cursor and position are scrambling counters; their parity decides the failing branches below
    private static int cursor;
    private static int position;
    public static String name;
    private static int base;
    private static int preAddr;
    private static int end;
    private static int addr;
    private int length = 0;
    private NativeMemory writeBuffer = null;
    private NativeMemory pointerBuffer = null;
    private NativeMemory pointerHolder = null;
    private NativeMemory readBuffer = null;
    private NativeMemory tempBuffer = null;
    private NativeMemory resultBuffer = null;

    static {
        initData();
        cursor = 0;
        position = 1;
        initChars();
        name = new String(decodeString(34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 109),
                "")
                .intern());
        base = 123;
        preAddr = 88;
        end = 109;
        addr = 80;
        int counter = position + 87;
        cursor = counter % 128;
    }

    @Override
    protected void finalize() {
        int counter = position + 119;
        cursor = counter % 128;
        boolean odd = counter % 2 != 0;
        close();
        if (odd) {
            int fail = 5 / 0;
        }
        counter = position + 33;
        cursor = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Disposes the buffers used for writing.
     */
    protected void closeAll() {
        int counter = cursor + 105;
        position = counter % 128;
        if (counter % 2 == 0) {
            ((NativeStream) null).superHashCode();
            throw null;
        }
        if (writeBuffer != null) {
            counter = position + 45;
            cursor = counter % 128;
            try {
                writeBuffer.dispose();
            } finally {
                writeBuffer = null;
            }
            counter = position + 1;
            cursor = counter % 128;
        }
        if (pointerBuffer != null) {
            counter = position + 93;
            cursor = counter % 128;
            try {
                pointerBuffer.dispose();
            } finally {
                pointerBuffer = null;
            }
            if (counter % 2 != 0) {
                int fail = 69 / 0;
            }
            counter = position + 79;
            cursor = counter % 128;
        }
        if (pointerHolder != null) {
            counter = position + 115;
            cursor = counter % 128;
            try {
                pointerHolder.dispose();
            } finally {
                pointerHolder = null;
            }
            if (counter % 2 != 0) {
                int fail = 42 / 0;
            }
            counter = position + 89;
            cursor = counter % 128;
        }
        counter = cursor + 29;
        position = counter % 128;
    }

    private NativeMemory allocBuffer(long value) {
        try {
            NativeMemory buffer = new NativeMemory(Native.getNativeSize(long.class) * 1);
            byte[] toWrite = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int counter = position + 63;
            cursor = counter % 128;
            for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
                int wasPosition = position;
                cursor = (wasPosition + 117) % 128;
                toWrite[i] = (byte) ((value & (0xFFL << (i * 8))) >> (i * 8));
                cursor = (wasPosition + 49) % 128;
            }
            counter = cursor + 43;
            position = counter % 128;

            // every byte is masked with a rolling key
            int key = 143672705;
            for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
                position = (cursor + 47) % 128;
                byte original = toWrite[i];
                toWrite[i] = (byte) (original ^ (byte) (key & 0xFF));
                int shift = i % (Native.getNativeSize(int.class) * 8);
                key = ((key << shift) | (key >>> (Native.getNativeSize(int.class) * 8 - 1 - shift)))
                        * ~(original & 0xFF);
                position = (cursor + 25) % 128;
            }
            counter = position + 21;
            cursor = counter % 128;

            long packed = 0L;
            for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
                int step = (cursor + 115) % 128;
                position = step;
                packed |= (long) (toWrite[i] & 0xFF) << (i * 8);
                cursor = (step + 105) % 128;
            }

            try {
                Object[] values = new Object[2];
                values[1] = packed;
                values[0] = 0L;
                NativeMemory.class.getMethod("setLong", long.class, long.class).invoke(buffer, values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            counter = cursor + 97;
            position = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return buffer;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public void reset(int size) {
        try {
            int originalCursor = cursor;
            int counter = originalCursor + 79;
            position = counter % 128;
            length = size;
            if (writeBuffer != null) {
                originalCursor += 67;
                position = originalCursor % 128;
                try {
                    writeBuffer.dispose();
                } finally {
                    writeBuffer = null;
                }
                if (originalCursor % 2 == 0) {
                    int fail = 85 / 0;
                }
            }
            writeBuffer = new NativeMemory(Native.getNativeSize(byte.class) * size + base);
            if (pointerBuffer != null) {
                counter = position + 57;
                cursor = counter % 128;
                try {
                    pointerBuffer.dispose();
                } finally {
                    pointerBuffer = null;
                }
                counter = position + 33;
                cursor = counter % 128;
            }
            NativeMemory target = pointerBuffer = new NativeMemory(Native.getNativeSize(long.class) * 1);
            NativeMemory source = writeBuffer;
            long nativeValue;
            try {
                Object[] values = {source};
                nativeValue = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            long pointerAddress = nativeValue + preAddr;
            Object pointer;
            try {
                Object[] values = {pointerAddress};
                pointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            try {
                Object[] values = new Object[2];
                values[1] = pointer;
                values[0] = 0L;
                NativeMemory.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            if (pointerHolder != null) {
                counter = position + 33;
                cursor = counter % 128;
                try {
                    pointerHolder.dispose();
                } finally {
                    pointerHolder = null;
                }
                if (counter % 2 != 0) {
                    ((NativeStream) null).superHashCode();
                    throw null;
                }
                counter = position + 87;
                cursor = counter % 128;
            }
            NativeMemory holderSource = pointerBuffer;
            long holderAddress;
            try {
                Object[] values = {holderSource};
                holderAddress = (Long) Class.forName("")
                        .getMethod("nativeValue", Class.forName("")).invoke(null, values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            pointerHolder = allocBuffer(holderAddress);
            counter = position + 71;
            cursor = counter % 128;
            if (counter % 2 != 0) {
                ((NativeStream) null).superHashCode();
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    private static String decodeString(int count, byte offset, String encoded) {
        int start = 0;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] CIPHER_KEY = alphabet;
        char PAD_CHAR = pad;
        char[] thatCHar = new char[count];

        if (count % 2 != 0) {
            int counter = cursor + 15;
            position = counter % 128;
            count--;
            thatCHar[count] = (char) (chars[count] - offset);
        }
        if (count > 1) {
            int counter = position + 35;
            cursor = counter % 128;
            if (counter % 2 != 0) {
                start = 1;
            }
            for (int i = start; i < count; i += 2) {
                char inputChar1 = chars[i];
                char inputChar2 = chars[i + 1];

                if (inputChar1 == inputChar2) {
                    thatCHar[i] = (char) (inputChar1 - offset);
                    thatCHar[i + 1] = (char) (inputChar2 - offset);
                } else {
                    int row1 = CharCipher2.rowOf(inputChar1, PAD_CHAR);
                    int column1 = CharCipher2.columnOf(inputChar1, PAD_CHAR);
                    int row2 = CharCipher2.rowOf(inputChar2, PAD_CHAR);
                    int column2 = CharCipher2.columnOf(inputChar2, PAD_CHAR);

                    if (column1 != column2) {
                        if (row1 == row2) {
                            // same row: shift both columns
                            int step = position + 121;
                            cursor = step % 128;
                            int shifted1 = CharCipher2.shift(column1, PAD_CHAR);
                            int shifted2 = CharCipher2.shift(column2, PAD_CHAR);
                            thatCHar[i] = CIPHER_KEY[CharCipher2.cellAt(row1, shifted1, PAD_CHAR)];
                            thatCHar[i + 1] = CIPHER_KEY[CharCipher2.cellAt(row2, shifted2, PAD_CHAR)];
                        } else {
                            // rectangle: swap the columns
                            thatCHar[i] = CIPHER_KEY[CharCipher2.cellAt(row1, column2, PAD_CHAR)];
                            thatCHar[i + 1] = CIPHER_KEY[CharCipher2.cellAt(row2, column1, PAD_CHAR)];
                        }
                    } else {
                        // same column: shift both rows
                        int shifted1 = CharCipher2.shift(row1, PAD_CHAR);
                        int shifted2 = CharCipher2.shift(row2, PAD_CHAR);
                        thatCHar[i] = CIPHER_KEY[CharCipher2.cellAt(shifted1, column1, PAD_CHAR)];
                        thatCHar[i + 1] = CIPHER_KEY[CharCipher2.cellAt(shifted2, column2, PAD_CHAR)];
                    }
                }
            }
        }
        return new String(thatCHar);
    }

    public void write(String text) throws IOException {
        int counter = cursor + 59;
        position = counter % 128;
        if (counter % 2 == 0) {
            writeBytes(text, Charset.defaultCharset());
            int fail = 90 / 0;
        } else {
            writeBytes(text, Charset.defaultCharset());
        }
        counter = position + 1;
        cursor = counter % 128;
    }

    protected void writeBytes(String text, Charset charset) throws IOException {
        try {
            int counter = position + 17;
            cursor = counter % 128;
            byte[] bytes = text.getBytes(charset);

            // one extra byte for the terminating zero
            reset(bytes.length + 1);

            NativeMemory target = writeBuffer;
            long nextPointer = preAddr;
            int len = bytes.length;
            try {
                Object[] objArr = new Object[4];
                objArr[3] = len;
                objArr[2] = 0;
                objArr[1] = bytes;
                objArr[0] = nextPointer;
                NativeMemory.class.getMethod("write", long.class, byte[].class, int.class, int.class)
                        .invoke(target, objArr);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            NativeMemory terminated = writeBuffer;
            long terminatorOffset = bytes.length + preAddr;
            try {
                Object[] objArr = new Object[2];
                objArr[1] = (byte) 0;
                objArr[0] = terminatorOffset;
                NativeMemory.class.getMethod("setByte", long.class, byte.class).invoke(terminated, objArr);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            counter = position + 49;
            cursor = counter % 128;
            if (counter % 2 == 0) {
                return;
            }
            int fail = 2 / 0;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Disposes the buffers used for reading.
     */
    protected void releaseBuffers() {
        int counter = cursor + 67;
        position = counter % 128;
        if (counter % 2 == 0) {
            ((NativeStream) null).superHashCode();
            throw null;
        }
        if (readBuffer != null) {
            counter = position + 109;
            cursor = counter % 128;
            try {
                readBuffer.dispose();
            } finally {
                readBuffer = null;
            }
            if (counter % 2 != 0) {
                throw null;
            }
        }
        if (tempBuffer != null) {
            counter = cursor + 7;
            position = counter % 128;
            try {
                tempBuffer.dispose();
            } finally {
                tempBuffer = null;
            }
            if (counter % 2 == 0) {
                throw null;
            }
            counter = position + 47;
            cursor = counter % 128;
        }
        if (resultBuffer != null) {
            counter = cursor + 69;
            position = counter % 128;
            try {
                resultBuffer.dispose();
            } finally {
                resultBuffer = null;
            }
            counter = position + 39;
            cursor = counter % 128;
        }
        counter = position + 121;
        cursor = counter % 128;
    }

    private NativeMemory wrapPointer(long value) {
        try {
            NativeMemory thatBuffer = new NativeMemory(Native.getNativeSize(long.class) * 1);
            byte[] bArray = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
            int counter = position + 101;
            cursor = counter % 128;
            for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
                int step = (cursor + 91) % 128;
                position = step;
                bArray[index] = (byte) ((value & (0xFFL << (index * 8))) >> (index * 8));
                cursor = (step + 3) % 128;
            }
            counter = position + 47;
            cursor = counter % 128;

            // every byte is masked with a rolling key
            int intKey = 440546161;
            for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
                cursor = (position + 25) % 128;
                byte original = bArray[index];
                bArray[index] = (byte) (original ^ (byte) (intKey & 0xFF));
                int shift = index % (Native.getNativeSize(int.class) * 8);
                intKey = ((intKey << shift) | (intKey >>> (Native.getNativeSize(int.class) * 8 - 1 - shift)))
                        * ~(original & 0xFF);
                position = (cursor + 55) % 128;
            }
            counter = cursor + 29;
            position = counter % 128;

            long result = 0L;
            int index = 0;
            while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                counter = cursor + 25;
                position = counter % 128;
                if (counter % 2 != 0) {
                    result |= (long) (bArray[index] & 0xFF) << (index * 8);
                    index++;
                } else {
                    result -= (long) (bArray[index] & 0x269) >> (index % 22);
                    index += 115;
                }
            }
            try {
                Object[] values = new Object[2];
                values[1] = result;
                values[0] = 0L;
                NativeMemory.class.getMethod("setLong", long.class, long.class).invoke(thatBuffer, values);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            counter = cursor + 25;
            position = counter % 128;
            if (counter % 2 != 0) {
                return thatBuffer;
            }
            int fail = 0 / 0;
            return thatBuffer;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public int readInt() throws IOException {
        try {
            int counter = cursor + 109;
            int start = counter % 128;
            position = start;

            if (pointerHolder != null) {
                cursor = (start + 1) % 128;
                counter = start + 113;
                int next = counter % 128;
                cursor = next;
                if (counter % 2 != 0) {
                    ((NativeStream) null).superHashCode();
                    throw null;
                }
                if (readBuffer != null) {
                    counter = next + 3;
                    position = counter % 128;
                    try {
                        readBuffer.dispose();
                    } finally {
                        readBuffer = null;
                    }
                    counter = position + 91;
                    cursor = counter % 128;
                }
                readBuffer = new NativeMemory(Native.getNativeSize(int.class) * 1 + end);
                if (tempBuffer != null) {
                    counter = cursor + 13;
                    position = counter % 128;
                    try {
                        tempBuffer.dispose();
                    } finally {
                        tempBuffer = null;
                    }
                    if (counter % 2 == 0) {
                        int fail = 6 / 0;
                    }
                    counter = cursor + 105;
                    position = counter % 128;
                }
                NativeMemory target = tempBuffer = new NativeMemory(Native.getNativeSize(long.class) * 1);
                NativeMemory source = readBuffer;
                long nativeValue;
                try {
                    Object[] objArr = {source};
                    nativeValue = (Long) Class.forName("")
                            .getMethod("nativeValue", Class.forName("")).invoke(null, objArr);
                } catch (Throwable funcall) {
                    Throwable cause = funcall.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw funcall;
                }
                long pointerAddress = nativeValue + addr;
                Object pointerReference;
                try {
                    Object[] objArr = {pointerAddress};
                    pointerReference = Class.forName("").getDeclaredConstructor(long.class).newInstance(objArr);
                } catch (Throwable funcall) {
                    Throwable cause = funcall.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw funcall;
                }
                try {
                    Object[] objArr = new Object[2];
                    objArr[1] = pointerReference;
                    objArr[0] = 0L;
                    NativeMemory.class.getMethod("setPointer", long.class, Class.forName("")).invoke(target, objArr);
                } catch (Throwable funcall) {
                    Throwable cause = funcall.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw funcall;
                }
                if (resultBuffer != null) {
                    counter = position + 107;
                    cursor = counter % 128;
                    try {
                        resultBuffer.dispose();
                    } finally {
                        resultBuffer = null;
                    }
                    if (counter % 2 != 0) {
                        ((NativeStream) null).superHashCode();
                        throw null;
                    }
                }
                NativeMemory tempSource = tempBuffer;
                long tempAddress;
                try {
                    Object[] objArr = {tempSource};
                    tempAddress = (Long) Class.forName("")
                            .getMethod("nativeValue", Class.forName("")).invoke(null, objArr);
                } catch (Throwable funcall) {
                    Throwable cause = funcall.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw funcall;
                }
                resultBuffer = wrapPointer(tempAddress);
                NativeBridge.Api._HF1HwTJrrzYFhe5wvwES9egR2CeSoPfjt(resultBuffer, pointerHolder);
                NativeMemory readSource = readBuffer;
                long valueOffset = addr;
                int intValue;
                try {
                    Object[] objArr = {valueOffset};
                    intValue = (Integer) NativeMemory.class.getMethod("getInt", long.class).invoke(readSource, objArr);
                } catch (Throwable funcall) {
                    Throwable cause = funcall.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw funcall;
                }
                counter = position + 47;
                cursor = counter % 128;
                return intValue;
            }
            int intValue;
            try {
                Object[] objArr = {0};
                byte[] bytes = data;
                byte first = (byte) -bytes[7];
                Class<?> klass = Class.forName(decodeBytes(first, (byte) first, (byte) bytes[21]));
                byte second = (byte) bytes[21];
                intValue = (Integer) klass.getMethod(decodeBytes(second, (byte) second, (byte) -bytes[7]), int.class)
                        .invoke(null, objArr);
            } catch (Throwable funcall) {
                Throwable cause = funcall.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw funcall;
            }
            String message = decodeString(((intValue + 20) >> 6) + 50,
                    (byte) (13 - TextUtils.getCapsMode("", 0, 0)),
                    "")
                    .intern();
            throw new IOException(message);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public void close() {
        int counter = position + 91;
        cursor = counter % 128;
        boolean odd = counter % 2 != 0;
        closeAll();
        releaseBuffers();
        if (odd) {
            int fail = 19 / 0;
        }
        counter = position + 13;
        cursor = counter % 128;
        if (counter % 2 == 0) {
            return;
        }
        int fail = 13 / 0;
    }

    private static void initData() {
        data = new byte[]{};
        IS_VALID = 104;
    }

    private static String decodeBytes(int index, short seed, int size) {
        int pos = 20 - index * 17;
        byte[] source = data;
        int value = 103 - seed * 6;
        int count = 18 - size;
        byte[] out = new byte[count];
        int i = -1;
        int last = count - 1;
        if (source == null) {
            i = -1;
            value = value + pos - 2;
        }
        while (true) {
            i++;
            out[i] = (byte) value;
            pos++;
            if (i == last) {
                return new String(out, 0);
            }
            value = value + source[pos] - 2;
        }
    }

    static void initChars() {
        pad = '\u0007';
        alphabet = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class NativeMemory extends Memory {
        private static int counter = 1;
        private static int state;

        public NativeMemory(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            int step = counter + 69;
            state = step % 128;
            super.dispose();
            step = counter + 33;
            state = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
