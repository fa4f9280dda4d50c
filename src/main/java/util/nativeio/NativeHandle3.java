package util.nativeio;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import util.sdk.internal.cipher.CharMixer;

import java.io.IOException;

/**
 * Keeps five groups of JNA native memory blocks that are handed to the native side.
 * The stateA/stateB counters advance on every step; on certain parities a path
 * deliberately aborts with an exception.
 */
public class NativeHandle3 {
    private NativeBlock primaryBlock = null;
    private NativeBlock seventhBlock = null;
    private NativeBlock tertiaryBlock = null;
    private NativeBlock fifthBlock = null;
    private NativeBlock eighthBlock = null;
    private NativeBlock ninthBlock = null;
    private NativeBlock secondaryBlock = null;
    private NativeBlock tenthBlock = null;
    private NativeBlock fourthBlock = null;
    private NativeBlock eleventhBlock = null;
    private NativeBlock twelfthBlock = null;
    private NativeBlock thirteenthBlock = null;
    private NativeBlock fourteenthBlock = null;
    private NativeBlock quinaryBlock = null;
    private NativeBlock fifteenthBlock = null;
    private static char xorChar;
    private static long seedLong;
    private static int seedInt;
    private int index = 0;
    private int pendingValue = 0;
    private int pendingSize = 0;
    private int pendingOffset = 0;
    public static String label;
    private static int stateA = 1;
    private static int offsetA;
    private static int offsetB;
    private static int offsetC;
    private static int offsetD;
    private static int offsetE;
    private static int offsetF;
    private static int offsetG;
    private static int offsetH;
    private static int offsetI;
    private static int offsetJ;
    private static int stateB;

    static {
        initStatics();
        label = new String(decodeString("", KeyEvent.getDeadChar(0, 0) + 0x752c0ae4, "", (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), "\u0000\u0000\u0000\u0000").intern());
        offsetA = 115;
        offsetB = 96;
        offsetC = 143;
        offsetD = 90;
        offsetE = 141;
        offsetF = 100;
        offsetG = 119;
        offsetH = 88;
        offsetI = 111;
        offsetJ = 82;
        final int next = stateA + 91;
        stateB = next % 128;
        if (next % 2 != 0) {
            int trap = 7 / 0;
        }
    }

    @Override
    protected void finalize() {
        final int entry = stateA + 87;
        stateB = entry % 128;
        releaseAll();
        final int exit = stateB + 35;
        stateA = exit % 128;
    }

    protected void releasePrimary() {
        final int start = stateA;
        final int entry = start + 23;
        stateB = entry % 128;
        if (entry % 2 != 0) {
            throw null;
        }
        if (primaryBlock != null) {
            final int step = start + 29;
            stateB = step % 128;
            try {
                primaryBlock.dispose();
            } finally {
                primaryBlock = null;
            }
            if (step % 2 != 0) {
                throw null;
            }
        }
        if (secondaryBlock != null) {
            stateA = (stateB + 29) % 128;
            try {
                secondaryBlock.dispose();
            } finally {
                secondaryBlock = null;
            }
            stateB = (stateA + 19) % 128;
        }
        if (tertiaryBlock != null) {
            final int step = stateB + 77;
            stateA = step % 128;
            try {
                tertiaryBlock.dispose();
            } finally {
                tertiaryBlock = null;
            }
            if (step % 2 == 0) {
                throw null;
            }
        }
        stateB = (stateA + 99) % 128;
    }

    private NativeBlock allocLongBlock(final long value) {
        final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        final byte[] newBytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        stateA = (stateB + 67) % 128;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            final int counter = stateB;
            stateA = (counter + 35) % 128;
            newBytes[i] = (byte) ((value & (0xFFL << (8 * i))) >> (8 * i));
            stateA = (counter + 83) % 128;
        }
        stateB = (stateA + 105) % 128;
        int rollingValue = 1788389551;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            stateA = (stateB + 23) % 128;
            final byte current = newBytes[i];
            final int inverted = ~(current & 0xFF);
            newBytes[i] = (byte) (current ^ (byte) (rollingValue & 0xFF));
            final int bits = Native.getNativeSize(int.class) * 8;
            final int left = rollingValue << (i % bits);
            final int right = rollingValue >>> (bits - i % bits - 1);
            rollingValue = (left | right) * inverted;
            stateA = (stateB + 27) % 128;
        }
        stateA = (stateB + 53) % 128;
        long longValue = 0;
        int pos = 0;
        while (true) {
            if (pos >= Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                block.setLong(0, longValue);
                final int exit = stateB + 103;
                stateA = exit % 128;
                if (exit % 2 == 0) {
                    throw null;
                }
                return block;
            }
            final int step = stateB + 77;
            stateA = step % 128;
            if (step % 2 != 0) {
                longValue |= (newBytes[pos] & 0xFFL) << (8 * pos);
                pos++;
                continue;
            }
            final byte current = newBytes[pos];
            longValue &= (long) (current ^ 0x2ffd) >> (pos >> 39);
            pos += 18;
        }
    }

    // Decodes an obfuscated string; mixes the state with the mask for every output char.
    private static String decodeString(String stateText, int shift, String dataText, char keyChar, String maskText) {
        Object mask = maskText;
        Object data = dataText;
        Object state = stateText;
        if (maskText != null) {
            stateB = (stateA + 105) % 128;
            mask = maskText.toCharArray();
        }
        final char[] maskChars = (char[]) mask;
        if (dataText != null) {
            final int step = stateA + 13;
            stateB = step % 128;
            data = dataText.toCharArray();
            if (step % 2 != 0) {
                int trap = 50 / 0;
            }
            stateB = (stateA + 53) % 128;
        }
        final char[] dataChars = (char[]) data;
        if (stateText != null) {
            final int step = stateA + 95;
            stateB = step % 128;
            state = stateText.toCharArray();
            if (step % 2 != 0) {
                int trap = 13 / 0;
            }
        }
        final char[] stateChars = ((char[]) state).clone();
        final char[] mixBuf = maskChars.clone();
        stateChars[0] = (char) (keyChar ^ stateChars[0]);
        mixBuf[2] += (char) shift;
        final int length = dataChars.length;
        final char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            stateA = (stateB + 15) % 128;
            CharMixer.mix(stateChars, mixBuf, i);
            output[i] = (char) (dataChars[i] ^ stateChars[(i + 3) % 4] ^ seedLong ^ seedInt ^ xorChar);
        }
        return new String(output);
    }

    public void allocFifth(final int count) {
        try {
            final int start = stateB;
            stateA = (start + 53) % 128;
            index = count;
            if (primaryBlock != null) {
                stateA = (start + 67) % 128;
                try {
                    primaryBlock.dispose();
                } finally {
                    primaryBlock = null;
                }
                stateA = (stateB + 31) % 128;
            }
            primaryBlock = new NativeBlock(Native.getNativeSize(byte.class) * count + offsetA);
            if (secondaryBlock != null) {
                stateB = (stateA + 79) % 128;
                try {
                    secondaryBlock.dispose();
                } finally {
                    secondaryBlock = null;
                }
                stateB = (stateA + 33) % 128;
            }
            secondaryBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            long newBlockValA = 0;
            try {
                newBlockValA = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (primaryBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            final long offsetAddr = newBlockValA + offsetB;
            Object tempPointer = null;
            try {
                tempPointer = Class.forName("").getDeclaredConstructor(long.class).newInstance(
                    (Object) (offsetAddr));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(secondaryBlock, (Object) 0L,
                    (Object) (tempPointer));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            if (tertiaryBlock != null) {
                stateA = (stateB + 53) % 128;
                try {
                    tertiaryBlock.dispose();
                } finally {
                    tertiaryBlock = null;
                }
                stateA = (stateB + 59) % 128;
            }
            long newValD = 0;
            try {
                newValD = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (secondaryBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            tertiaryBlock = allocLongBlock(newValD);
            stateB = (stateA + 53) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writePointer(final Pointer input) {
        try {
            final int step = stateB + 5;
            stateA = step % 128;
            if (step % 2 != 0) {
                allocFifth(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(secondaryBlock, (Object) 0L,
                        (Object) (input));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            } else {
                allocFifth(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(secondaryBlock, (Object) 1L,
                        (Object) (input));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            }
            stateB = (stateA + 109) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void releaseSecondary() {
        final int start = stateB;
        stateA = (start + 75) % 128;
        if (tenthBlock != null) {
            final int step = start + 71;
            stateA = step % 128;
            try {
                tenthBlock.dispose();
            } finally {
                tenthBlock = null;
            }
            if (step % 2 == 0) {
                int trap = 2 / 0;
            }
            stateA = (stateB + 119) % 128;
        }
        if (eleventhBlock != null) {
            final int step = stateA + 39;
            stateB = step % 128;
            try {
                eleventhBlock.dispose();
            } finally {
                eleventhBlock = null;
            }
            if (step % 2 != 0) {
                ((NativeHandle3) null).superHashCode();
                throw null;
            }
        }
        if (fourthBlock != null) {
            stateA = (stateB + 97) % 128;
            try {
                fourthBlock.dispose();
            } finally {
                fourthBlock = null;
            }
            stateA = (stateB + 107) % 128;
        }
        stateA = (stateB + 21) % 128;
    }

    private NativeBlock allocPointerBlock(final long value) {
        final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        final long temp = value ^ 0x6d347228L;
        block.setLong(0, temp);
        final int exit = stateA + 45;
        stateB = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return block;
    }

    public void allocSecond(final int count) {
        try {
            final int entry = stateB + 1;
            final int position = entry % 128;
            stateA = position;
            pendingValue = count;
            if (entry % 2 == 0) {
                int trap = 0 / 0;
            }
            if (tenthBlock != null) {
                stateB = (position + 41) % 128;
                try {
                    tenthBlock.dispose();
                } finally {
                    tenthBlock = null;
                }
                stateA = (stateB + 123) % 128;
            }
            tenthBlock = new NativeBlock(Native.getNativeSize(byte.class) * count + offsetC);
            if (eleventhBlock != null) {
                stateB = (stateA + 123) % 128;
                try {
                    eleventhBlock.dispose();
                } finally {
                    eleventhBlock = null;
                }
                stateB = (stateA + 117) % 128;
            }
            eleventhBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            long rollingValC = 0;
            try {
                rollingValC = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (tenthBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            final long addrC = rollingValC + offsetD;
            Object finalObjB = null;
            try {
                finalObjB = Class.forName("").getDeclaredConstructor(long.class).newInstance(
                    (Object) (addrC));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eleventhBlock, (Object) 0L,
                    (Object) (finalObjB));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            if (fourthBlock != null) {
                stateA = (stateB + 35) % 128;
                try {
                    fourthBlock.dispose();
                } finally {
                    fourthBlock = null;
                }
                stateB = (stateA + 79) % 128;
            }
            long rollingValE = 0;
            try {
                rollingValE = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (eleventhBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            fourthBlock = allocPointerBlock(rollingValE);
            final int exit = stateA + 47;
            stateB = exit % 128;
            if (exit % 2 != 0) {
                ((NativeHandle3) null).superHashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writeSecondPointer(final Pointer pointer) {
        try {
            final int step = stateB + 1;
            stateA = step % 128;
            if (step % 2 == 0) {
                allocSecond(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eleventhBlock, (Object) 1L,
                        (Object) (pointer));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            } else {
                allocSecond(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eleventhBlock, (Object) 0L,
                        (Object) (pointer));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            }
            final int exit = stateA + 41;
            stateB = exit % 128;
            if (exit % 2 == 0) {
                return;
            }
            int trap = 36 / 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void releaseTertiary() {
        final int start = stateB;
        stateA = (start + 31) % 128;
        if (seventhBlock != null) {
            stateA = (start + 31) % 128;
            try {
                seventhBlock.dispose();
            } finally {
                seventhBlock = null;
            }
            stateA = (stateB + 55) % 128;
        }
        if (eighthBlock != null) {
            stateB = (stateA + 23) % 128;
            try {
                eighthBlock.dispose();
            } finally {
                eighthBlock = null;
            }
            stateA = (stateB + 29) % 128;
        }
        if (ninthBlock != null) {
            final int step = stateA + 57;
            stateB = step % 128;
            try {
                ninthBlock.dispose();
            } finally {
                ninthBlock = null;
            }
            if (step % 2 != 0) {
                ((NativeHandle3) null).superHashCode();
                throw null;
            }
        }
        stateB = (stateA + 31) % 128;
    }

    private NativeBlock allocTertiaryBlock(final long value) {
        final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        final byte[] newBytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        stateB = (stateA + 75) % 128;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            final int counter = stateB;
            stateA = (counter + 87) % 128;
            newBytes[i] = (byte) ((value & (0xFFL << (8 * i))) >> (8 * i));
            stateA = (counter + 121) % 128;
        }
        stateB = (stateA + 37) % 128;
        int rollingValD = 1900491772;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            stateA = (stateB + 49) % 128;
            final byte current = newBytes[i];
            final int unsignedValue = current & 0xFF;
            newBytes[i] = (byte) (current ^ (byte) (rollingValD & 0xFF));
            final int bits = Native.getNativeSize(int.class) * 8;
            final int left = rollingValD << (i % bits);
            final int right = rollingValD >>> (bits - 1 - i % bits);
            rollingValD = (left | right) * ~unsignedValue;
            stateB = (stateA + 113) % 128;
        }
        stateB = (stateA + 113) % 128;
        long rollingValFinal = 0;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            final int counter = stateB;
            stateA = (counter + 85) % 128;
            rollingValFinal |= (long) (newBytes[i] & 0xff) << (8 * i);
            stateA = (counter + 83) % 128;
        }
        block.setLong(0, rollingValFinal);
        final int exit = stateA + 45;
        stateB = exit % 128;
        if (exit % 2 != 0) {
            ((NativeHandle3) null).superHashCode();
            throw null;
        }
        return block;
    }

    public void allocTertiary(final int size) {
        try {
            final int entry = stateB + 117;
            stateA = entry % 128;
            if (entry % 2 == 0) {
                pendingSize = size;
                throw null;
            }
            pendingSize = size;
            if (seventhBlock != null) {
                try {
                    seventhBlock.dispose();
                } finally {
                    seventhBlock = null;
                }
                stateA = (stateB + 117) % 128;
            }
            seventhBlock = new NativeBlock(Native.getNativeSize(byte.class) * size + offsetE);
            if (eighthBlock != null) {
                stateA = (stateB + 5) % 128;
                try {
                    eighthBlock.dispose();
                } finally {
                    eighthBlock = null;
                }
                stateB = (stateA + 3) % 128;
            }
            eighthBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            long rollingValE = 0;
            try {
                rollingValE = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (seventhBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            final long addrE = rollingValE + offsetF;
            Object instrB = null;
            try {
                instrB = Class.forName("").getDeclaredConstructor(long.class).newInstance(
                    (Object) (addrE));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eighthBlock, (Object) 0L,
                    (Object) (instrB));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            if (ninthBlock != null) {
                stateB = (stateA + 69) % 128;
                try {
                    ninthBlock.dispose();
                } finally {
                    ninthBlock = null;
                }
                stateA = (stateB + 79) % 128;
            }
            long rollingValF = 0;
            try {
                rollingValF = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (eighthBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            ninthBlock = allocTertiaryBlock(rollingValF);
            stateB = (stateA + 91) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writeTertiaryPointer(final Pointer p) {
        try {
            final int step = stateB + 31;
            stateA = step % 128;
            if (step % 2 != 0) {
                allocTertiary(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eighthBlock, (Object) 0L,
                        (Object) (p));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            } else {
                allocTertiary(Native.POINTER_SIZE);
                try {
                    NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(eighthBlock, (Object) 1L,
                        (Object) (p));
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void releaseQuaternary() {
        final int position = (stateA + 67) % 128;
        stateB = position;
        if (fifteenthBlock != null) {
            stateA = (position + 115) % 128;
            try {
                fifteenthBlock.dispose();
            } finally {
                fifteenthBlock = null;
            }
            stateB = (stateA + 89) % 128;
        }
        if (fifthBlock != null) {
            final int step = stateB + 27;
            stateA = step % 128;
            try {
                fifthBlock.dispose();
            } finally {
                fifthBlock = null;
            }
            if (step % 2 == 0) {
                int trap = 87 / 0;
            }
            stateB = (stateA + 27) % 128;
        }
        if (twelfthBlock != null) {
            final int step = stateB + 59;
            stateA = step % 128;
            try {
                twelfthBlock.dispose();
            } finally {
                twelfthBlock = null;
            }
            if (step % 2 == 0) {
                int trap = 33 / 0;
            }
            stateB = (stateA + 51) % 128;
        }
        stateB = (stateA + 69) % 128;
    }

    private NativeBlock allocQuaternaryBlock(final long value) {
        final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        final byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        stateA = (stateB + 15) % 128;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            final int counter = stateA;
            stateB = (counter + 83) % 128;
            bytes[i] = (byte) ((value & (0xFFL << (8 * i))) >> (8 * i));
            stateB = (counter + 55) % 128;
        }
        stateA = (stateB + 101) % 128;
        int rollingValB = 2006992095;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            stateA = (stateB + 107) % 128;
            final byte current = bytes[i];
            final int unsignedValue = current & 0xFF;
            bytes[i] = (byte) (current ^ (byte) (rollingValB & 0xFF));
            final int bits = Native.getNativeSize(int.class) * 8;
            final int left = rollingValB << (i % bits);
            final int right = rollingValB >>> (bits - 1 - i % bits);
            rollingValB = (left | right) * ~unsignedValue;
            stateB = (stateA + 47) % 128;
        }
        stateB = (stateA + 125) % 128;
        long rollingValGlobal = 0;
        int pos = 0;
        while (pos < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            final int step = stateB + 59;
            stateA = step % 128;
            if (step % 2 != 0) {
                rollingValGlobal |= (long) (bytes[pos] & 0xff) << (8 * pos);
                pos++;
                continue;
            }
            final byte current = bytes[pos];
            rollingValGlobal += (long) (current ^ 0x5b1b) >> (pos >>> 25);
            pos += 98;
        }
        block.setLong(0, rollingValGlobal);
        final int exit = stateA + 93;
        stateB = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return block;
    }

    public void allocFourth(final int e) {
        try {
            final int entry = stateA + 117;
            final int position = entry % 128;
            stateB = position;
            pendingOffset = e;
            if (entry % 2 != 0) {
                int trap = 98 / 0;
            }
            if (fifteenthBlock != null) {
                stateA = (position + 119) % 128;
                try {
                    fifteenthBlock.dispose();
                } finally {
                    fifteenthBlock = null;
                }
                stateB = (stateA + 117) % 128;
            }
            fifteenthBlock = new NativeBlock(Native.getNativeSize(byte.class) * e + offsetG);
            if (fifthBlock != null) {
                final int step = stateB + 119;
                stateA = step % 128;
                try {
                    fifthBlock.dispose();
                } finally {
                    fifthBlock = null;
                }
                if (step % 2 == 0) {
                    throw null;
                }
            }
            fifthBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
            long rollingValD = 0;
            try {
                rollingValD = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (fifteenthBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            final long addressD = rollingValD + offsetH;
            Object ptrMem = null;
            try {
                ptrMem = Class.forName("").getDeclaredConstructor(long.class).newInstance(
                    (Object) (addressD));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(fifthBlock, (Object) 0L,
                    (Object) (ptrMem));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            if (twelfthBlock != null) {
                final int step = stateB + 101;
                stateA = step % 128;
                try {
                    twelfthBlock.dispose();
                } finally {
                    twelfthBlock = null;
                }
                if (step % 2 == 0) {
                    ((NativeHandle3) null).superHashCode();
                    throw null;
                }
            }
            long rollingValC = 0;
            try {
                rollingValC = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName("")).invoke(null, (Object) (fifthBlock)))).longValue();
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            twelfthBlock = allocQuaternaryBlock(rollingValC);
            stateB = (stateA + 123) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writeFourthPointer(final Pointer pointer) {
        try {
            stateB = (stateA + 63) % 128;
            allocFourth(Native.POINTER_SIZE);
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(fifthBlock, (Object) 0L,
                    (Object) (pointer));
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) throw cause;
                throw ex;
            }
            stateA = (stateB + 7) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void releaseQuinary() {
        final int entry = stateA + 39;
        final int position = entry % 128;
        stateB = position;
        if (entry % 2 != 0) {
            int trap = 41 / 0;
        }
        if (thirteenthBlock != null) {
            stateA = (position + 69) % 128;
            try {
                thirteenthBlock.dispose();
            } finally {
                thirteenthBlock = null;
            }
            stateB = (stateA + 47) % 128;
        }
        if (fourteenthBlock != null) {
            stateA = (stateB + 107) % 128;
            try {
                fourteenthBlock.dispose();
            } finally {
                fourteenthBlock = null;
            }
            stateA = (stateB + 31) % 128;
        }
        if (quinaryBlock != null) {
            stateB = (stateA + 75) % 128;
            try {
                quinaryBlock.dispose();
            } finally {
                quinaryBlock = null;
            }
            stateB = (stateA + 87) % 128;
        }
        final int exit = stateB + 117;
        stateA = exit % 128;
        if (exit % 2 == 0) {
            int trap = 3 / 0;
        }
    }

    private NativeBlock allocNamedBlock(final long value) {
        final NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
        final long temp = value ^ 0x6685e6dbL;
        block.setLong(0, temp);
        final int exit = stateA + 109;
        stateB = exit % 128;
        if (exit % 2 != 0) {
            ((NativeHandle3) null).superHashCode();
            throw null;
        }
        return block;
    }

    public int readInt() throws IOException {
        try {
            final int start = stateA;
            stateB = (start + 11) % 128;
            if (tertiaryBlock != null) {
                final int check = start + 47;
                stateB = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                if (fourthBlock != null) {
                    stateB = (start + 63) % 128;
                    if (ninthBlock != null) {
                        final int position = (start + 67) % 128;
                        stateB = position;
                        if (twelfthBlock != null) {
                            stateA = (position + 49) % 128;
                            stateA = (position + 19) % 128;
                            if (thirteenthBlock != null) {
                                stateB = (stateA + 41) % 128;
                                try {
                                    thirteenthBlock.dispose();
                                } finally {
                                    thirteenthBlock = null;
                                }
                                stateA = (stateB + 33) % 128;
                            }
                            thirteenthBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + offsetI);
                            if (fourteenthBlock != null) {
                                stateB = (stateA + 33) % 128;
                                try {
                                    fourteenthBlock.dispose();
                                } finally {
                                    fourteenthBlock = null;
                                }
                                stateA = (stateB + 31) % 128;
                            }
                            fourteenthBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
                            long rollingValB = 0;
                            try {
                                rollingValB = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName(""))
                                    .invoke(null, (Object) (thirteenthBlock)))).longValue();
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) throw cause;
                                throw ex;
                            }
                            final long nameWindowLocB = rollingValB + offsetJ;
                            Object windowMemory = null;
                            try {
                                windowMemory = Class.forName("").getDeclaredConstructor(long.class).newInstance(
                                    (Object) (nameWindowLocB));
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) throw cause;
                                throw ex;
                            }
                            try {
                                NativeBlock.class.getMethod("setPointer", long.class, Class.forName("")).invoke(fourteenthBlock,
                                    (Object) 0L, (Object) (windowMemory));
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) throw cause;
                                throw ex;
                            }
                            if (quinaryBlock != null) {
                                stateA = (stateB + 57) % 128;
                                try {
                                    quinaryBlock.dispose();
                                } finally {
                                    quinaryBlock = null;
                                }
                                stateA = (stateB + 117) % 128;
                            }
                            long rollingValFinal = 0;
                            try {
                                rollingValFinal = ((Long) (Class.forName("").getMethod("nativeValue", Class.forName(""))
                                    .invoke(null, (Object) (fourteenthBlock)))).longValue();
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) throw cause;
                                throw ex;
                            }
                            quinaryBlock = allocNamedBlock(rollingValFinal);
                            IdpNativeCall5Args2.library._R2KnDcxvFjGUaR1cTGK1yk(quinaryBlock, tertiaryBlock, fourthBlock, ninthBlock, twelfthBlock);
                            final int result = thirteenthBlock.getInt(offsetJ);
                            final int exit = stateB + 9;
                            stateA = exit % 128;
                            if (exit % 2 == 0) {
                                throw null;
                            }
                            return result;
                        }
                    }
                }
            }
            throw new IOException(decodeString("", Color.argb(0, 0, 0, 0), "", (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), "\u0000\u0000\u0000\u0000").intern());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void releaseAll() {
        final int entry = stateB + 43;
        stateA = entry % 128;
        final boolean odd = entry % 2 != 0;
        releasePrimary();
        releaseSecondary();
        releaseTertiary();
        releaseQuaternary();
        releaseQuinary();
        if (!odd) {
            throw null;
        }
    }

    static void initStatics() {
        xorChar = 0x6225;
        seedLong = 0x0000000000000000L;
        seedInt = 0x00000000;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class NativeBlock extends Memory {
        private static int nativeSizeCache;
        private static int initialCount = 1;

        public NativeBlock(final long size) {
            super(size);
        }

        @Override
        public void dispose() {
            final int step = initialCount + 29;
            nativeSizeCache = step % 128;
            final boolean odd = step % 2 != 0;
            super.dispose();
            if (odd) {
                throw null;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
