package util.msp.parser;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.msp.MspBaseAlgorithm;
import com.welrotec.idp.mobile.msp.MspData;
import com.welrotec.idp.mobile.msp.MspField;
import com.welrotec.idp.mobile.msp.MspFrame;
import com.welrotec.idp.mobile.msp.MspParser;
import com.welrotec.idp.mobile.msp.exception.MspException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.sdk.core.cipher.CharCipher2;
import util.msp.core.codec.VarInt;
import util.io.CountingInputStream;
import util.io.GuardedInputStream;
import util.secret.ByteArrays;
import util.secret.SecureText;

public class RawMspParser implements MspParser {

    private final static String EMPTY = "";
    private static char cipherKey;
    public static byte[] nameTable = null;
    private static char[] cipherTable;
    public static int nameSeed = 0;
    private static int stateA;
    private static int stateB;

    static {
        initNameTable();
        stateA = 0;
        stateB = 1;
        initCipherTable();
        int seed = stateB;
        int next = ((seed | 0x31) << 1) - (~seed & 0x31 | seed & ~0x31);
        stateA = next % 128;
        int parity = next % 2;
    }

    @Override
    public MspFrame parse(byte[] bytes) throws MspException {
        ByteArrays.check(new Object[]{bytes});
        RawFrame frame = new RawFrame(bytes);
        int seed = stateA;
        int common = seed & 0x29;
        int next = common - ~(seed ^ 0x29 | common) - 1;
        stateB = next % 128;
        int parity = next % 2;
        return frame;
    }

    @Override
    public MspData parseMspData(MspFrame mspFrame) throws MspException {
        int seed = stateA;
        int xor = seed ^ 0x19;
        int carry = (seed & 0x19) << 1;
        int next = (xor & carry) + (carry | xor);
        stateB = next % 128;
        invalid:
        {
            byte[] bytes;
            if ((next % 2 == 0 ? 43 : 56) != 56) {
                Object[] args = new Object[1];
                args[1] = mspFrame;
                ByteArrays.check(args);
                bytes = ((RawFrame) mspFrame).getBytes();
                byte first = bytes[0];
                if ((((first | 0xffffffff) & ~(first & ~0) & 0x4185 | first & ~0x4185) == 11508 ? 1 : 0) != 1) {
                    break invalid;
                }
            } else {
                ByteArrays.check(new Object[]{mspFrame});
                bytes = ((RawFrame) mspFrame).getBytes();
                if (((bytes[0] & 0xff) == 209 ? 0 : 1) != 0) {
                    break invalid;
                }
            }
            int current = stateA;
            int mixed = current ^ 0x43;
            int doubled = (current & 0x43 | mixed) << 1;
            int negated = -mixed;
            int result = (doubled ^ negated) + ((doubled & negated) << 1);
            stateB = result % 128;
            MspData data;
            if ((result % 2 != 0 ? 0 : 1) != 0) {
                data = parseBody(bytes);
                int trap = 64 / 0;
            } else {
                data = parseBody(bytes);
            }
            return data;
        }
        int cacheShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        int slop = -(ViewConfiguration.getWindowTouchSlop() >> 8);
        int slopLow = slop & 0x3b;
        int slopHigh = slop ^ 0x3b | slopLow;
        throw new MspException(-1,
                decryptString(19 - ~-cacheShift - 1, (byte) ((slopLow ^ slopHigh) + ((slopHigh & slopLow) << 1)), EMPTY).intern());
    }

    protected MspData parseBody(byte[] bytes) throws MspException {
        try {
            ByteArrays.check(new Object[]{bytes});
            readFailed:
            {
                CountingInputStream counting;
                GuardedInputStream guarded;
                int headerLength;
                int lengthSize;
                int format;
                long sequence;
                byte kind;
                int algorithmByte;
                int variant;
                MspBaseAlgorithm algorithm;
                try {
                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    counting = new CountingInputStream(stream);
                    guarded = new GuardedInputStream(counting);
                    guarded.read();
                    long start = counting.getCount();
                    headerLength = VarInt.readVarInt(guarded, Integer.MAX_VALUE);
                    lengthSize = (int) (counting.getCount() - start);
                    int length = bytes.length;
                    int expected = (headerLength & 1) + (headerLength | 1) - (lengthSize & 0 | ~lengthSize & ~0);
                    if (length < ((expected | 0xffffffff) << 1) - ~expected) {
                        int lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0);
                        int lastLow = lastIndex & 0x12;
                        int doubled = (lastIndex ^ 0x12 | lastLow) << 1;
                        int rest = -((lastIndex | 0x12) & ~lastLow);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int floatSign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int high = (floatSign | 0x3b) << 1;
                        int low = -(floatSign & ~0x3b | ~floatSign & 0x3b);
                        String message = decryptString((doubled ^ rest) + ((rest & doubled) << 1),
                                (byte) ((high & low) + (low | high)),
                                EMPTY)
                                .intern();
                        Object[] args = new Object[0];
                        throw new MspException(-1, message, args);
                    }
                    format = guarded.read() & 0xff;
                    sequence = VarInt.toLong(guarded.readBytes(8));
                    kind = guarded.readByte();
                    algorithmByte = guarded.readByte() & 0xff;
                    int family = algorithmByte >> 4 & 0xf;
                    variant = algorithmByte & 0xf;
                    if (family == 1) {
                        algorithm = MspBaseAlgorithm.BASE_CAP;
                        int seed = stateB;
                        int common = seed & 0x29;
                        int next = common - ~-(-(seed ^ 0x29 | common)) - 1;
                        stateA = next % 128;
                        int parity = next % 2;
                    } else if (family == 2) {
                        algorithm = MspBaseAlgorithm.BASE_OATH;
                        int seed = stateB;
                        int common = seed & 0x57;
                        int next = ((seed ^ 0x57 | common) << 1) - (~common & (seed | 0x57));
                        stateA = next % 128;
                        int parity = next % 2;
                    } else if (family == 3) {
                        algorithm = MspBaseAlgorithm.BASE_GPF;
                        int seed = stateA;
                        int common = seed & 0x77;
                        int doubled = (seed ^ 0x77 | common) << 1;
                        int negated = -((seed | 0x77) & ~common);
                        int next = (doubled ^ negated) + ((doubled & negated) << 1);
                        stateB = next % 128;
                        int parity = next % 2;
                    } else {
                        algorithm = null;
                    }
                } catch (IOException e) {
                    break readFailed;
                }
                CapData capData;
                capFound:
                {
                    OathData oathData;
                    try {
                        int keyLength = decryptKeyLen(algorithm, variant);
                        if (guarded.read() != 12) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int messageLength = 18 - ~(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                            int maxKeyShift = KeyEvent.getMaxKeyCode() >> 16;
                            String message = decryptString(messageLength, (byte) ((maxKeyShift & 0x3b) + (maxKeyShift | 0x3b)),
                                    EMPTY)
                                    .intern();
                            Object[] args = new Object[0];
                            throw new MspException(-1, message, args);
                        }
                        byte[] nameBytes = guarded.readBytes(VarInt.readVarInt(guarded, Integer.MAX_VALUE));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int pointSign = -(-(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                        int charsetLength = -(~(pointSign & ~0) & (pointSign | 0xffffffff));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int elapsedSign = -(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        int elapsedLow = elapsedSign & 0x6d;
                        int elapsedHigh = -(-(elapsedSign ^ 0x6d | elapsedLow));
                        String charsetName = decryptString((charsetLength & 5) + (charsetLength | 5) - 1,
                                (byte) (((elapsedLow | elapsedHigh) << 1) - (elapsedLow ^ elapsedHigh)),
                                EMPTY).intern();
                        String name = new String(nameBytes, charsetName);
                        int afterHeader = ((headerLength | 1) << 1) - (headerLength ^ 1);
                        int sizeBytes = -(-lengthSize);
                        int common = afterHeader & sizeBytes;
                        int end = common + (sizeBytes ^ afterHeader | common);
                        if (!isSupported(algorithm, keyLength)) {
                            int cacheShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                            int cacheLow = cacheShift & 0x10;
                            int cacheHigh = cacheShift ^ 0x10 | cacheLow;
                            long realtime = SystemClock.elapsedRealtime();
                            int realtimeSign = -(-(realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                            int inverted = -(~realtimeSign & ~0 | realtimeSign & 0);
                            String message = decryptString(((cacheLow | cacheHigh) << 1) - (cacheHigh ^ cacheLow),
                                    (byte) ((inverted ^ 0x3e) + ((inverted & 0x3e) << 1) - 1),
                                    EMPTY)
                                    .intern();
                            Object[] args = new Object[0];
                            throw new MspException(-2, message, args);
                        }
                        List<MspField> fields = findFieldsByTag(keyLength, counting, guarded, end);
                        if (algorithm == MspBaseAlgorithm.BASE_CAP) {
                            capData = new CapData(algorithm, variant, kind, name, sequence, fields, format, algorithmByte);
                            break capFound;
                        }
                        if (algorithm != MspBaseAlgorithm.BASE_OATH) {
                            int emptyIndex = -TextUtils.indexOf("", "");
                            int emptyLow = emptyIndex & 0x16;
                            int emptyHigh = emptyIndex | 0x16;
                            int messageLength = (emptyLow ^ emptyHigh) + ((emptyHigh & emptyLow) << 1);
                            int intValue;
                            try {
                                Object[] invokeArgs = {""};
                                byte[] table = nameTable;
                                Class<?> type = Class.forName(decodeName(table[20], table[10], table[12]));
                                byte first = (byte) (nameSeed & 0xe8);
                                byte second = table[4];
                                intValue = (Integer) type.getMethod(decodeName(first, second, second), String.class).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int negated = -intValue;
                            int ored = negated | 7;
                            int doubled = ored << 1;
                            int masked = -(~(negated & 7) & ored);
                            String message = decryptString(messageLength, (byte) (((doubled | masked) << 1) - (masked ^ doubled)),
                                    EMPTY)
                                    .intern();
                            Object[] args = new Object[0];
                            throw new MspException(-2, message, args);
                        }
                        oathData = new OathData(algorithm, variant, kind, name, sequence, fields, format, algorithmByte);
                    } catch (IOException e) {
                        break readFailed;
                    }
                    int seed = stateA;
                    int common = seed & 9;
                    int next = common - ~-(-(seed ^ 9 | common)) - 1;
                    stateB = next % 128;
                    if ((next % 2 == 0 ? 28 : 35) == 28) {
                        throw null;
                    }
                    return oathData;
                }
                int seed = stateB;
                int xor = seed ^ 0x7b;
                int doubled = (seed & 0x7b | xor) << 1;
                int negated = -xor;
                int next = (doubled ^ negated) + ((doubled & negated) << 1);
                stateA = next % 128;
                if ((next % 2 != 0 ? 70 : 43) == 70) {
                    throw null;
                }
                return capData;
            }
            int lastIndex = -TextUtils.lastIndexOf("", '0');
            int messageLength = (lastIndex ^ 0x12) + ((lastIndex & 0x12) << 1);
            long longValue;
            try {
                byte[] table = nameTable;
                longValue = (Long) Class.forName(decodeName(table[20], table[10], table[12]))
                        .getMethod(decodeName(table[23], table[34], table[4]), (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int sign = longValue < 0L ? -1 : longValue == 0L ? 0 : 1;
            String message = decryptString(messageLength, (byte) ((~sign & 0x3a | sign & ~0x3a) - ~((sign & 0x3a) << 1) - 1),
                    EMPTY)
                    .intern();
            Object[] args = new Object[0];
            throw new MspException(-1, message, args);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string pair by pair through a digraph substitution table.
     */
    private static String decryptString(int length, byte shift, String text) {
        Object source = text;
        int entry = stateB + 59;
        int reduced = entry % 128;
        stateA = reduced;
        int entryParity = entry % 2;
        if (text != null) {
            reduced += 7;
            stateB = reduced % 128;
            int parity = reduced % 2;
            source = text.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            int next = stateB + 73;
            stateA = next % 128;
            int parity = next % 2;
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; (index < length ? 83 : 10) != 10; index += 2) {
                char first = input[index];
                int pairIndex = index + 1;
                char second = input[pairIndex];
                if (first == second) {
                    int next = stateA + 87;
                    stateB = next % 128;
                    if ((next % 2 == 0 ? 0 : 1) != 1) {
                        output[index] = (char) (first + shift);
                        output[index << 1] = (char) (second * shift);
                    } else {
                        output[index] = (char) (first - shift);
                        output[pairIndex] = (char) (second - shift);
                    }
                } else {
                    int firstRow = CharCipher2.rowOf(first, key);
                    int firstCol = CharCipher2.colOf(first, key);
                    int secondRow = CharCipher2.rowOf(second, key);
                    int secondCol = CharCipher2.colOf(second, key);
                    if (firstCol == secondCol) {
                        int nextFirstRow = CharCipher2.advance(firstRow, key);
                        int nextSecondRow = CharCipher2.advance(secondRow, key);
                        int firstCell = CharCipher2.cellIndex(nextFirstRow, firstCol, key);
                        int secondCell = CharCipher2.cellIndex(nextSecondRow, secondCol, key);
                        output[index] = table[firstCell];
                        output[pairIndex] = table[secondCell];
                    } else if ((firstRow == secondRow ? 1 : 0) != 0) {
                        int next = stateB + 1;
                        stateA = next % 128;
                        int parity = next % 2;
                        int nextFirstCol = CharCipher2.advance(firstCol, key);
                        int nextSecondCol = CharCipher2.advance(secondCol, key);
                        int firstCell = CharCipher2.cellIndex(firstRow, nextFirstCol, key);
                        int secondCell = CharCipher2.cellIndex(secondRow, nextSecondCol, key);
                        output[index] = table[firstCell];
                        output[pairIndex] = table[secondCell];
                    } else {
                        int firstCell = CharCipher2.cellIndex(firstRow, secondCol, key);
                        int secondCell = CharCipher2.cellIndex(secondRow, firstCol, key);
                        output[index] = table[firstCell];
                        output[pairIndex] = table[secondCell];
                    }
                }
            }
        }
        return new String(output);
    }

    private List<MspField> findFieldsByTag(int msType, CountingInputStream counter, GuardedInputStream guarded, long targetPos) throws IOException, MspException {
        ByteArrays.check(counter, guarded);
        ArrayList<MspField> arrayList = new ArrayList<>();
        int entry = stateA + 9;
        stateB = entry % 128;
        int entryParity = entry % 2;
        while (counter.getCount() < targetPos) {
            int readTagInt = VarInt.readTagInt(guarded, Integer.MAX_VALUE);
            byte[] readBytes = guarded.readBytes(guarded.readByte() & 0xff);
            MspField tlvField = new TlvField(readTagInt, toSecureText(readBytes));
            int incomplete;
            if ((tlvField.isComplete() == MspField.FieldCompleteness.INCOMPLETE ? 1 : 0) != 1) {
                int seed = stateB;
                int next = ((seed | 0x53) << 1) - (seed ^ 0x53);
                stateA = next % 128;
                int parity = next % 2;
                incomplete = 0;
            } else {
                int seed = stateA;
                int next = ((seed ^ 0x15 | seed & 0x15) << 1) - ~-(~seed & 0x15 | seed & ~0x15) - 1;
                int reduced = stateB = next % 128;
                int parity = next % 2;
                int sum = reduced + 27 - 1;
                int adjusted = ~sum + ((sum & ~0) << 1);
                stateA = adjusted % 128;
                int adjustedParity = adjusted % 2;
                incomplete = 1;
            }
            // incomplete fields with tag 227 or 40759 are rejected
            accepted:
            {
                if ((incomplete != 0 ? 90 : 14) != 14) {
                    int seed = stateB;
                    int xor = seed ^ 0x3b;
                    int doubled = (seed & 0x3b | xor) << 1;
                    int negated = -xor;
                    int next = (doubled & negated) + (doubled | negated);
                    int reduced = next % 128;
                    stateA = reduced;
                    int parity = next % 2;
                    if ((readTagInt != 227 ? 44 : 37) != 37) {
                        int sum = (reduced & 0x7d) + (reduced | 0x7d);
                        stateB = sum % 128;
                        if ((sum % 2 == 0 ? 1 : 0) != 1) {
                            if (readTagInt != 40759) {
                                break accepted;
                            }
                        } else {
                            int trap = 63 / 0;
                            if (readTagInt != 40759) {
                                break accepted;
                            }
                        }
                    }
                    int defaultSize = View.getDefaultSize(0, 0);
                    int emptyIndex = -TextUtils.indexOf("", "");
                    int inverted = -(~emptyIndex & ~0 | emptyIndex & 0);
                    int mixed = (inverted ^ 0x7c) + ((inverted & 0x7c) << 1);
                    throw new MspException(-1,
                            decryptString((defaultSize & 0x2b) + (defaultSize | 0x2b),
                                    (byte) ((mixed & ~0) + (mixed | 0xffffffff)),
                                    EMPTY)
                                    .intern());
                }
            }
            arrayList.add(tlvField);
            int added = stateA;
            int addedLow = added & 0x1d;
            int addedHigh = (added ^ 0x1d | addedLow) << 1;
            int addedRest = -((added | 0x1d) & ~addedLow);
            int step = (addedHigh & addedRest) + (addedRest | addedHigh);
            stateB = step % 128;
            int stepParity = step % 2;
        }
        int exit = stateA;
        int exited = (exit & 0x5e) + (exit | 0x5e) - 0 - 1;
        stateB = exited % 128;
        if ((exited % 2 == 0 ? 7 : 64) == 7) {
            throw null;
        }
        return arrayList;
    }

    private static int decryptKeyLen(MspBaseAlgorithm constant, int keyCode) {
        int entry = stateA;
        int entryXor = entry & ~0x27 | ~entry & 0x27;
        int entryCarry = (entry & 0x27) << 1;
        int entryNext = ((entryXor | entryCarry) << 1) - (entryCarry ^ entryXor);
        stateB = entryNext % 128;
        int path = entryNext % 2 == 0 ? 1 : 36;
        notCap:
        {
            if (path != 1) {
                ByteArrays.check(new Object[]{constant});
                if ((constant == MspBaseAlgorithm.BASE_CAP ? 0 : 1) != 0) {
                    break notCap;
                }
            } else {
                Object[] args = new Object[0];
                args[1] = constant;
                ByteArrays.check(args);
                if ((constant == MspBaseAlgorithm.BASE_CAP ? 88 : 22) == 22) {
                    break notCap;
                }
            }
            if (keyCode != 0) {
                if (keyCode != 1) {
                    if (keyCode != 2) {
                        if (keyCode != 3) {
                            if (keyCode != 4) {
                                return -1;
                            }
                            int next = stateB + 16 - 1;
                            stateA = next % 128;
                            int parity = next % 2;
                            return 20;
                        }
                        int seed = stateB;
                        int xor = seed ^ 0x1d;
                        int carry = -(-((seed & 0x1d) << 1));
                        int next = ((xor | carry) << 1) - (carry ^ xor);
                        stateA = next % 128;
                        int parity = next % 2;
                        return 19;
                    }
                    int sum = stateA + 19 - 1;
                    int next = (sum & ~0) + (sum | 0xffffffff);
                    stateB = next % 128;
                    int parity = next % 2;
                    return 18;
                }
                int seed = stateA;
                int common = seed & 0x31;
                int rest = (seed | 0x31) & ~common;
                int carry = common << 1;
                int next = ((rest | carry) << 1) - (rest ^ carry);
                stateB = next % 128;
                if ((next % 2 == 0 ? 11 : 50) != 11) {
                    return 17;
                }
                int trap = 3 / 0;
                return 17;
            }
            int seed = stateA;
            int next = (seed & 0x27) + (seed | 0x27);
            stateB = next % 128;
            int parity = next % 2;
            return 16;
        }
        if ((constant == MspBaseAlgorithm.BASE_OATH ? 63 : 9) != 63) {
            if ((constant == MspBaseAlgorithm.BASE_GPF ? 8 : 53) != 8) {
                int seed = stateA;
                int common = seed & 0x3b;
                int rest = (seed | 0x3b) & ~common;
                int carry = -(-(common << 1));
                int next = ((rest | carry) << 1) - (rest ^ carry);
                stateB = next % 128;
                int parity = next % 2;
                return -1;
            }
            int seed = stateA;
            int sum = seed + 41 - 1 - 0 - 1;
            int reduced = sum % 128;
            stateB = reduced;
            int parity = sum % 2;
            if (keyCode != 0) {
                if (keyCode != 1) {
                    int common = seed & 0x6f;
                    int rest = (seed | 0x6f) & ~common;
                    int carry = common << 1;
                    int next = (rest ^ carry) + ((rest & carry) << 1);
                    stateB = next % 128;
                    if ((next % 2 == 0 ? 1 : 0) != 1) {
                        return -1;
                    }
                    int trap = 23 / 0;
                    return -1;
                }
                return 49;
            }
            int xor = reduced ^ 0x4d;
            int doubled = (reduced & 0x4d | xor) << 1;
            int negated = -xor;
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            stateA = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                ((RawMspParser) null).superHashCode();
                throw null;
            }
            return 48;
        }
        int seed = stateA;
        int xor = seed & ~0x39 | ~seed & 0x39;
        int carry = -(-((seed & 0x39) << 1));
        int sum = (xor & carry) + (xor | carry);
        int reduced = sum % 128;
        stateB = reduced;
        if ((sum % 2 == 0 ? 75 : 13) != 13) {
            int trap = 6 / 0;
        }
        switch (keyCode) {
            case 0: {
                int common = seed & 0x5b;
                int next = common - ~-(-(seed ^ 0x5b | common)) - 1;
                stateB = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    ((RawMspParser) null).superHashCode();
                    throw null;
                }
                return 32;
            }
            case 1: {
                int mixed = seed & ~0xf | ~seed & 0xf;
                int shifted = (seed & 0xf) << 1;
                int next = ((mixed | shifted) << 1) - (shifted ^ mixed);
                stateB = next % 128;
                if ((next % 2 == 0 ? 0 : 1) == 0) {
                    throw null;
                }
                return 33;
            }
            case 2: {
                int next = (reduced & 0x5b) + (reduced | 0x5b);
                stateA = next % 128;
                int parity = next % 2;
                return 34;
            }
            case 3: {
                int common = seed & 0x73;
                int next = ((seed | 0x73) & ~common) + (common << 1);
                stateB = next % 128;
                int parity = next % 2;
                return 35;
            }
            case 4: {
                reduced += 82;
                int next = ((reduced | 0xffffffff) << 1) - ~reduced;
                stateA = next % 128;
                int parity = next % 2;
                return 36;
            }
            case 5: {
                int low = reduced & 7;
                int high = reduced | 7;
                int next = ((low | high) << 1) - (low ^ high);
                stateA = next % 128;
                if ((next % 2 != 0 ? 1 : 0) != 1) {
                    return 37;
                }
                int trap = 7 / 0;
                return 37;
            }
            case 6: {
                int mixed = seed & ~0x27 | ~seed & 0x27;
                int shifted = (seed & 0x27) << 1;
                int next = (mixed & shifted) + (shifted | mixed);
                stateB = next % 128;
                int parity = next % 2;
                return 38;
            }
            case 7:
                return 39;
            case 8: {
                int mixed = ((reduced | 0x24) << 1) - (reduced ^ 0x24);
                int next = ~mixed + ((mixed & ~0) << 1);
                stateA = next % 128;
                int parity = next % 2;
                return 40;
            }
            case 9: {
                int low = seed & 1;
                int high = seed ^ 1 | low;
                int next = ((low | high) << 1) - (high ^ low);
                stateB = next % 128;
                if ((next % 2 == 0 ? 59 : 58) == 59) {
                    throw null;
                }
                return 41;
            }
            case 10: {
                int high = (seed ^ 0x67 | seed & 0x67) << 1;
                int low = -(~seed & 0x67 | seed & ~0x67);
                int next = (high ^ low) + ((low & high) << 1);
                stateB = next % 128;
                if ((next % 2 != 0 ? 53 : 16) != 53) {
                    ((RawMspParser) null).superHashCode();
                    throw null;
                }
                return 42;
            }
            default:
                break;
        }
        int ored = seed | 7;
        int doubled = ored << 1;
        int masked = -(~(seed & 7) & ored);
        int next = (doubled & masked) + (masked | doubled);
        stateB = next % 128;
        int parity = next % 2;
        return -1;
    }

    private static boolean isSupported(MspBaseAlgorithm constant, int keyType) {
        int entry = stateB;
        int entryLow = entry & 0x2b;
        int entryHigh = entry ^ 0x2b | entryLow;
        int entryNext = ((entryLow | entryHigh) << 1) - (entryHigh ^ entryLow);
        stateA = entryNext % 128;
        int entryParity = entryNext % 2;
        ByteArrays.check(new Object[]{constant});
        if ((constant == MspBaseAlgorithm.BASE_CAP ? 95 : 97) != 97) {
            int sum = stateB + 15;
            int reduced = sum % 128;
            stateA = reduced;
            if ((sum % 2 != 0 ? 1 : 0) == 1) {
                ((RawMspParser) null).superHashCode();
                throw null;
            }
            switch (keyType) {
                case 16:
                case 17:
                case 18:
                case 19: {
                    reduced += 28;
                    int next = reduced - 1;
                    stateB = next % 128;
                    int parity = next % 2;
                    return true;
                }
                default: {
                    int mixed = ((reduced | 0x44) << 1) - (reduced ^ 0x44);
                    int next = (mixed & ~0) + (mixed | 0xffffffff);
                    stateB = next % 128;
                    if ((next % 2 == 0 ? 0 : 1) == 0) {
                        throw null;
                    }
                    return false;
                }
            }
        }
        if ((constant == MspBaseAlgorithm.BASE_OATH ? 1 : 0) != 0) {
            int seed = stateA;
            int sum = ((seed | 0x77) << 1) - (seed ^ 0x77);
            int reduced = sum % 128;
            stateB = reduced;
            int parity = sum % 2;
            switch (keyType) {
                case 32:
                case 33:
                case 34: {
                    int next = (reduced ^ 0x3d) + ((reduced & 0x3d) << 1);
                    stateA = next % 128;
                    int nextParity = next % 2;
                    return true;
                }
                default: {
                    int next = (reduced & 0x2f) + (reduced | 0x2f);
                    stateA = next % 128;
                    int nextParity = next % 2;
                    return false;
                }
            }
        }
        if ((constant == MspBaseAlgorithm.BASE_GPF ? 1 : 0) != 1) {
            int seed = stateB;
            int next = (seed & 0x11) + (seed | 0x11);
            stateA = next % 128;
            int parity = next % 2;
            return false;
        }
        int seed = stateA;
        int sum = ((seed | 0x52) << 1) - (seed ^ 0x52);
        int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
        int reduced = adjusted % 128;
        stateB = reduced;
        int parity = adjusted % 2;
        int common = reduced & 0x71;
        int next = ((reduced | 0x71) & ~common) - ~-(-(common << 1)) - 1;
        stateA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            ((RawMspParser) null).superHashCode();
            throw null;
        }
        return false;
    }

    private static SecureText toSecureText(byte[] raw_bs) {
        ByteArrays.check(new Object[]{raw_bs});
        SecureText secure_t = new SecureText(raw_bs, false);
        int next = stateB + 59;
        stateA = next % 128;
        int parity = next % 2;
        return secure_t;
    }

    protected static MspField findFieldByTag(List<MspField> fields, int targetTag) {
        int entry = stateB + 48 - 1;
        stateA = entry % 128;
        int entryParity = entry % 2;
        if ((entryParity != 0 ? 1 : 0) != 0) {
            ByteArrays.check(new Object[]{fields});
        } else {
            ByteArrays.check(new Object[]{fields});
        }
        Iterator<MspField> iterator = fields.iterator();
        int start = stateA;
        int started = ((start | 0x18) << 1) - (start ^ 0x18) - 1;
        stateB = started % 128;
        int startParity = started % 2;
        while ((iterator.hasNext() ? 1 : 0) != 0) {
            int seed = stateB;
            int xor = seed ^ 0x4f;
            int carry = -(-((seed & 0x4f) << 1));
            int next = (xor ^ carry) + ((carry & xor) << 1);
            stateA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 1) {
                ((TlvField) iterator.next()).getTag();
                ((RawMspParser) null).superHashCode();
                throw null;
            }
            MspField field = iterator.next();
            if ((((TlvField) field).getTag() == targetTag ? 0 : 1) != 0) {
                int skip = stateA;
                int skipXor = skip ^ 7;
                int skipCarry = (skip & 7) << 1;
                int skipped = (skipXor ^ skipCarry) + ((skipCarry & skipXor) << 1);
                stateB = skipped % 128;
                int skipParity = skipped % 2;
                continue;
            }
            int hit = stateA;
            int matched = ((hit | 7) << 1) - (hit ^ 7);
            int reduced = matched % 128;
            stateB = reduced;
            if ((matched % 2 == 0 ? 1 : 0) != 0) {
                ((RawMspParser) null).superHashCode();
                throw null;
            }
            int done = ((reduced | 0x79) << 1) - (reduced ^ 0x79);
            stateA = done % 128;
            int doneParity = done % 2;
            return field;
        }
        int exit = stateA;
        int exited = (exit ^ 0x1d) + ((exit & 0x1d) << 1);
        stateB = exited % 128;
        if ((exited % 2 == 0 ? 71 : 82) == 71) {
            ((RawMspParser) null).superHashCode();
            throw null;
        }
        return null;
    }

    protected static List<MspField> filterFieldsByTag(List<MspField> fields, int targetTag) {
        ByteArrays.check(new Object[]{fields});
        List<MspField> matches = new ArrayList<>();
        Iterator<MspField> iterator = fields.iterator();
        int start = stateA;
        int startLow = start & 0x63;
        int startHigh = -(-(start ^ 0x63 | startLow));
        int started = ((startLow | startHigh) << 1) - (startHigh ^ startLow);
        stateB = started % 128;
        int startParity = started % 2;
        while ((iterator.hasNext() ? 64 : 40) == 64) {
            int seed = stateB + 20;
            int next = (seed & ~0) + (seed | 0xffffffff);
            stateA = next % 128;
            int parity = next % 2;
            MspField field = iterator.next();
            if ((((TlvField) field).getTag() == targetTag ? 1 : 0) != 0) {
                int added = stateB + 88 - 1;
                stateA = added % 128;
                int addedParity = added % 2;
                matches.add(field);
                int current = stateA;
                int low = current & 0x37;
                int after = ((current | 0x37) & ~low) + (low << 1);
                stateB = after % 128;
                int afterParity = after % 2;
            }
            int current = stateB;
            int step = (current & ~0x75 | ~current & 0x75) - ~-(-((current & 0x75) << 1)) - 1;
            stateA = step % 128;
            int stepParity = step % 2;
        }
        int exit = stateA;
        int exited = ((exit | 0x7e) << 1) - (exit ^ 0x7e) - 0 - 1;
        stateB = exited % 128;
        if ((exited % 2 == 0 ? 54 : 82) != 82) {
            throw null;
        }
        return matches;
    }

    static void initCipherTable() {
        cipherKey = '\u0006';
        cipherTable = new char[]{};
    }

    /**
     * Rebuilds a name used for reflective lookups from the name table.
     */
    private static String decodeName(byte start, short length, int seed) {
        int value = 103 - seed * 6;
        byte[] table = nameTable;
        int size = length + 13;
        int index = start + 4;
        byte[] out = new byte[size];
        int pos;
        if (table == null) {
            pos = 0;
            value = value + size - 2;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (++pos == size) {
                return new String(out, 0);
            }
            value = value + table[index] - 2;
        }
    }

    private static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 52;
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
