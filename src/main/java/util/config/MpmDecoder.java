/*
 * Decodes a QR payload string into EmvTransactionInfo. decode validates the text with a
 * KeyValidator, builds a sorted map of tree nodes from the validator's rules and lets the
 * validator apply itself to that map. It then passes each node in key order to a DelegatingHandler
 * that writes into one HandlerSink, whose info is returned. An ErrorCodeException becomes an
 * EmvException carrying the same code, and a FormatException becomes one with code 6. Both
 * messages are rebuilt at runtime by decodeString from the static tables, and the static counters
 * stateCounter and cursor steer branches along the way.
 */
package util.config;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.qr.emv.EmvDecoder;
import com.welrotec.idp.mobile.qr.emv.EmvTransactionInfo;
import com.welrotec.idp.mobile.qr.emv.exception.EmvException;

import java.util.Iterator;
import java.util.SortedMap;

import util.config.check.Guards;
import util.idp.qr.errors.FormatException;
import util.emv.handlers.DelegatingHandler;
import util.qr.emv.parser.HandlerSink;
import util.keys.ErrorCodeException;
import util.keys.KeyValidator;
import util.config.tree.TreeNode;

public class MpmDecoder implements EmvDecoder {
    /**
     * Set to 251 by initTables when the class loads.
     */
    public static int DEFAULT_FLAGS = 0;
    public static byte[] encodedKeys = null;
    private static int stateCounter = 0;
    private static int cursor = 1;
    private static int seedA = 1336504837;
    private static int seedB = 63370050;
    private static byte[] byteBlob = {0, -107, 38, -105, -109, -104, 125, -97, -111, -44, 62, -109, -103, -42, 43, 98, 110, -124, 110, -45, 44, 102, -99, -47, 43, -111, 101, -100, -45, 43, -112, 98, -37, -104, 43, -111, 101, -100, -45, 94, -111, -95, 44, 107, 109, -101, 123, -104, -75};
    private static int offset = 49;
    /**
     * Never assigned here; decodeString reads it only when byteBlob is null.
     */
    private static short[] shortBlob;
    final EmvComponents components;

    static {
        // Runs once on class load, so encodedKeys is filled before any decode can reach
        // unpackString.
        initTables();
    }

    public MpmDecoder(EmvComponents components2) {
        Guards.checkNoNulls(components2);
        this.components = components2;
    }

    @Override
    public EmvTransactionInfo decode(String data) throws EmvException {
        // Opaque parity counters: the parity of each mixed value picks a branch
        int value = cursor + 58;
        // ~v + 2v equals v - 1, so mixed is cursor + 57.
        int mixed = ~value + ((value & ~0) << 1);
        stateCounter = mixed % 128;
        int parity = mixed % 2;
        // The input is checked before any component is created.
        Guards.checkNoNulls(data);
        KeyValidator keyValidator = this.components.createInfoReader();
        HandlerSink infoOutput = TransactionInfoSource.createSink();
        try {
            keyValidator.validate(data);
            // validate must have run before getRules is read, and apply receives the map built
            // from those rules.
            SortedMap<Integer, TreeNode> segments = this.components.createTableBuilder().build(keyValidator.getRules());
            keyValidator.apply(segments);
            DelegatingHandler handler = this.components.createProcessor();
            // SortedMap values iterate in ascending key order, so nodes reach the handler in that
            // order.
            Iterator<TreeNode> iterator = segments.values().iterator();
            int value2 = cursor;
            int low2 = value2 & 0x49;
            int high2 = value2 | 0x49;
            // Equals cursor + 73 by the identity (x & y) + (x | y) = x + y.
            int mixed2 = (low2 & high2) + (high2 | low2);
            stateCounter = mixed2 % 128;
            int parity2 = mixed2 % 2;
            while (iterator.hasNext()) {
                int value3 = stateCounter;
                int shifted3 = (value3 ^ 0x6b | value3 & 0x6b) << 1;
                int negated3 = -(~value3 & 0x6b | value3 & ~0x6b);
                // Reduces to stateCounter + 107, whose parity picks the branch.
                int mixed3 = (shifted3 ^ negated3) + ((negated3 & shifted3) << 1);
                cursor = mixed3 % 128;
                if (mixed3 % 2 != 0) {
                    // Every node goes to the same sink, so results accumulate across iterations.
                    handler.process(iterator.next(), infoOutput);
                } else {
                    handler.process(iterator.next(), infoOutput);
                    int i = 19 / 0;
                }
            }
        } catch (ErrorCodeException ex) {
            int length = -50 - ~-(-(ViewConfiguration.getTouchSlop() >> 8)) - 1;
            int cacheBits = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
            int cacheMask = cacheBits & ~0x6f;
            byte factor = (byte) (((cacheBits | 0xffffff90) & ~cacheMask) + (cacheMask << 1));
            long reflectedValue;
            try {
                byte[] keys = encodedKeys;
                byte first = keys[4];
                // The class and method names are unpacked from encodedKeys with the values at
                // positions 4 and 12 swapped between the two calls.
                Class<?> reflectedClass = Class.forName(unpackString(first, first, keys[12]));
                byte second = keys[12];
                // Only the sign of the returned long (-1, 0 or 1) feeds the index passed to
                // decodeString.
                reflectedValue = (Long) reflectedClass.getMethod(unpackString(second, second, keys[4]), null).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    // A wrapped failure such as an InvocationTargetException is unwrapped, and its
                    // cause is rethrown without a checked declaration.
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(thrown);
            }
            short scale = (short) Color.red(0);
            int width = -AndroidCharacter.getEastAsianWidth('0');
            int widthMask = width & 0xb0568e48;
            String message = decodeString(length, factor,
                    -63370051 - ~-(-(reflectedValue < 0L ? -1 : reflectedValue == 0L ? 0 : 1)) - 1, scale,
                    ((width ^ 0xb0568e48 | widthMask) << 1) - ~-((width | 0xb0568e48) & ~widthMask) - 1).intern();
            // The handler's error code and the original exception are kept on the EmvException.
            throw new EmvException(message, ex.getCode(), ex);
        } catch (FormatException fe) {
            float maxVolume = AudioTrack.getMaxVolume();
            int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int volumeMask = volumeSign & ~0x30;
            int packedType = -ExpandableListView.getPackedPositionType(0L);
            long uptimeMillis = SystemClock.uptimeMillis();
            int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            float minVolume = AudioTrack.getMinVolume();
            short scale = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int green = -(-Color.green(0));
            int greenMask = green ^ 0xb0568e44;
            String message = decodeString(((volumeSign ^ 0xffffffcf | volumeMask) << 1) - ((volumeSign | 0xffffffcf) & ~volumeMask),
                    (byte) ((packedType & ~0x6f) + (packedType | 0xffffff90)),
                    (~uptimeSign & 0xfc390cbf | 0x3c6f340 & uptimeSign) + ((uptimeSign & 0xfc390cbf) << 1), scale,
                    ((green & 0xb0568e44 | greenMask) << 1) - greenMask).intern();
            // Every FormatException maps to code 6 regardless of its details.
            throw new EmvException(message, 6, fe);
        }
        int value4 = stateCounter;
        int low4 = value4 & 1;
        int high4 = value4 ^ 1 | low4;
        // (v & 1) + (v | 1) equals stateCounter + 1; the next update overwrites cursor with
        // stateCounter + 33.
        int mixed4 = (low4 & high4) + (low4 | high4);
        cursor = mixed4 % 128;
        int parity4 = mixed4 % 2;
        int low5 = value4 & 0x21;
        int mixed5 = low5 - ~(value4 ^ 0x21 | low5) - 1;
        cursor = mixed5 % 128;
        int parity5 = mixed5 % 2;
        // The sink is read only after every node has been processed.
        EmvTransactionInfo infoSource = infoOutput.getInfo();
        int value6 = stateCounter;
        int xored6 = value6 ^ 0x13;
        int shifted6 = (value6 & 0x13 | xored6) << 1;
        int negated6 = -xored6;
        // Reduces to stateCounter + 19; an odd value returns the collected info.
        int mixed6 = ((shifted6 | negated6) << 1) - (shifted6 ^ negated6);
        cursor = mixed6 % 128;
        if (mixed6 % 2 == 0) {
            ((MpmDecoder) null).superHashCode();
            throw null;
        }
        return infoSource;
    }

    // Rebuilds an obfuscated string from the byte (or short) table
    private static String decodeString(int length, byte factor, int index, short scale, int initialCode) {
        StringBuilder result = new StringBuilder();
        int base = offset;
        // The char count is length + offset; if that equals -1, the count is read from the table
        // at seedB + index instead.
        int temp = length + base;
        int adjust = 0;
        int i = 1;
        int lengthFromTable;
        if (temp == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int position = cursor + 89;
            stateCounter = position % 128;
            if (position % 2 != 0) {
                ((MpmDecoder) null).superHashCode();
                throw null;
            }
            byte[] bytes = byteBlob;
            if (bytes != null) {
                temp = (byte) (bytes[seedB + index] + base);
            } else {
                temp = (short) (shortBlob[seedB + index] + base);
            }
        }
        // A count of zero or less returns an empty string; otherwise the loop appends count - 1
        // chars after the first.
        if (temp > 0) {
            int position = cursor + 111;
            stateCounter = position % 128;
            int accumulator;
            if (position % 2 != 0) {
                accumulator = (index * temp << 3) * seedB;
            } else {
                accumulator = index + temp - 2 + seedB;
            }
            if (lengthFromTable != 0) {
                adjust = 1;
            }
            // The extra 1 skips the table slot that held the count when the count came from the
            // table.
            int readIndex = accumulator + adjust;
            char character = (char) (initialCode + seedA);
            result.append(character);
            for (; i < temp; i++) {
                byte[] bytes = byteBlob;
                int next;
                short delta;
                // byteBlob is preferred, and shortBlob is used only when byteBlob is null.
                if (bytes != null) {
                    next = readIndex - 1;
                    delta = (byte) (bytes[readIndex] + scale);
                } else {
                    next = readIndex - 1;
                    delta = (short) (shortBlob[readIndex] + scale);
                }
                character += delta ^ factor;
                readIndex = next;
                result.append(character);
            }
        }
        return result.toString();
    }

    private static void initTables() {
        // The key table is replaced on class load, before any reflective lookup reads it.
        encodedKeys = new byte[]{79, -21, 98, 58, 0, 17, -45, 41, -9, 17, 5, -12, 1, -31, 47, 7, -31, 23, 6, -6, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 36, 36, -1, -10, 4, 16, 2};
        DEFAULT_FLAGS = 251;
    }

    private static String unpackString(int size, int scale, short offset2) {
        int i = 0;
        byte[] raw = encodedKeys;
        // The output holds 18 - scale bytes, and reading starts at 20 - 16 * size.
        int limit = 18 - scale;
        int source = 20 - (size << 4);
        // The first byte is 103 - 6 * offset2, and each later byte adds raw[source] - 2 to the
        // previous one.
        int value = 103 - (offset2 * 6);
        byte[] result = new byte[limit];
        int max = limit - 1;
        if (raw == null) {
            source++;
            value = (value + max) - 2;
        }
        while (true) {
            result[i] = (byte) value;
            if (i == max) {
                // The hibyte constructor widens each byte to a char with a zero high byte.
                return new String(result, 0);
            }
            value = (value + raw[source]) - 2;
            i++;
            source++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any throwable escapes; the RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
