/*
 * Converts an incoming OOB payload into a CredentialsImpl and runs it through PolicyChecker.
 * deserialize builds a charset name and a shared text, delta, with decodeString, turns the bytes
 * into a string in that charset, and hands the string to fromJson on the object from
 * GsonProvider.getGson. Parse and charset errors become OobFailureException or OobException. The
 * locale, subject, MSP frame and meta of the result are then passed to PolicyChecker together with
 * delta and a per-field decoded string. decodeString and decodeName read static tables set up in
 * the static initializer, and two static counters are updated along the way.
 */
package util.oob;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.OobException;
import com.welrotec.idp.mobile.oob.message.OobIncomingMessage;
import com.welrotec.idp.mobile.oob.messagehandler.OobIncomingMessageHandler;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import util.a.y.dh.h;
import com.google.gson.JsonParseException;
import util.keystore.OobFailureException;
import util.app.core.message.CredentialsImpl;
import util.app.core.policy.PolicyChecker;
import util.sdk.core.json.GsonProvider;

public class OobIncomingDecoder implements OobIncomingMessageHandler {

    @Override
    public OobIncomingMessage deserialize(String messageType, byte[] msgData) throws OobException {
        try {
            // The arguments for decodeString are derived from platform calls with constant results.
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            // Several lines here compute a sum in carry form. (a ^ b) + ((a & b) << 1), (a & b) +
            // (a | b) and ((a | b) << 1) - (a ^ b) all equal a + b; for a = 5 and b = 3 each gives
            // 8. Since 0xffffff9e is ~0x61, deltaLength works out to offsetBefore - 98.
            int lengthLow = offsetBefore & ~0x61;
            int lengthHigh = (offsetBefore ^ 0xffffff9e | lengthLow) << 1;
            int lengthNeg = -((offsetBefore | 0xffffff9e) & ~lengthLow);
            int deltaLength = (lengthHigh & lengthNeg) + (lengthNeg | lengthHigh);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int keySign = -(-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            int keyLow = keySign & 1;
            int keyMix = keySign ^ 1 | keyLow;
            int indexSeed = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int indexNeg = -(~indexSeed & ~0 | indexSeed & 0);
            int deltaIndex = ((indexNeg | 0x37581873) << 1) - (indexNeg ^ 0x37581873);
            int addendSeed = -(-(ViewConfiguration.getPressedStateDuration() >> 16));
            int addendLow = addendSeed & 0x51;
            int addendMix = (addendSeed | 0x51) & ~addendLow;
            int addendHigh = -(-(addendLow << 1));
            int charSeed = -Color.rgb(0, 0, 0);
            int charLow = charSeed & 0xb3e3340;
            int charMix = (charSeed | 0xb3e3340) & ~charLow;
            int charHigh = -(-(charLow << 1));
            // decodeString takes a length, a key byte, a step, an addend and a first-char amount.
            // A length of -98, which is what deltaLength is when offsetBefore is 0, plus offset 97
            // gives -1, and that makes decodeString read the real length from its table. (x & ~0)
            // + (x | 0xffffffff) is x - 1, so the step passed is deltaIndex - 1.
            String delta = decodeString(deltaLength, (byte) ((keyLow ^ keyMix) + ((keyMix & keyLow) << 1)),
                    (deltaIndex & ~0) + (deltaIndex | 0xffffffff),
                    (short) ((addendMix & addendHigh) + (addendMix | addendHigh)),
                    (charMix & charHigh) + (charMix | charHigh)).intern();
            CredentialsImpl credentials;
            try {
                h gson = GsonProvider.getGson();
                int charsetLengthSeed = -Color.alpha(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte charsetKey = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int charsetIndexSign = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int charsetAddendSeed = -(-PhoneNumberUtils.toaFromString(""));
                int charsetAddendHigh = (charsetAddendSeed ^ 0xffffffd7 | charsetAddendSeed & ~0x28) << 1;
                int charsetAddendNeg = -(~charsetAddendSeed & ~0x28 | charsetAddendSeed & 0x28);
                int charsetCharSeed = -(-TextUtils.getTrimmedLength(""));
                int charsetCharLow = charsetCharSeed & 0xc3e3346;
                int charsetCharMix = ~charsetCharLow & (charsetCharSeed | 0xc3e3346);
                int charsetCharHigh = charsetCharLow << 1;
                // The charset name comes from the same decoder. Color.alpha(0) is 0, so the length
                // argument here is also -98, and the step is charsetIndexSign + 0x37581894 in
                // carry form.
                String charsetName = decodeString((charsetLengthSeed & ~0x61) + (charsetLengthSeed | 0xffffff9e), charsetKey,
                        (charsetIndexSign ^ 0x37581894) + ((charsetIndexSign & 0x37581894) << 1),
                        (short) ((charsetAddendHigh ^ charsetAddendNeg) + ((charsetAddendHigh & charsetAddendNeg) << 1)),
                        (charsetCharMix ^ charsetCharHigh) + ((charsetCharHigh & charsetCharMix) << 1)).intern();
                // new String throws UnsupportedEncodingException when the runtime does not support
                // charsetName, and a JsonParseException raised by fromJson is caught as well. Each
                // catch below turns its exception into an OOB exception.
                credentials = gson.fromJson(new String(msgData, charsetName), CredentialsImpl.class);
            } catch (JsonParseException parseException) {
                String errorMessage;
                try {
                    Class<?> exceptionClass = JsonParseException.class;
                    byte[] nameTable = table;
                    // The text for the new exception comes from reflectively invoking, on the
                    // caught exception, the no-argument method whose name decodeName builds from
                    // table entries 29, 4 and 27. The encoding branch below uses the same name.
                    errorMessage = (String) exceptionClass.getMethod(
                            decodeName((byte) nameTable[29], (byte) nameTable[4], (byte) nameTable[27]), (Class<?>[]) null)
                            .invoke(parseException, (Object[]) null);
                } catch (Throwable reflectionError) {
                    // Method.invoke wraps whatever the target throws in InvocationTargetException,
                    // so the cause is rethrown to surface the real error. Failures with no cause,
                    // such as NoSuchMethodException, are rethrown unchanged, and the outer catch
                    // passes either one on.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                // Parse failures become OobFailureException, whereas the charset failure below
                // becomes a plain OobException; both keep the caught exception as the first
                // argument.
                throw new OobFailureException(parseException, errorMessage);
            } catch (UnsupportedEncodingException encodingException) {
                String errorMessage;
                try {
                    Class<?> exceptionClass = UnsupportedEncodingException.class;
                    byte[] nameTable = table;
                    errorMessage = (String) exceptionClass.getMethod(
                            decodeName((byte) nameTable[29], (byte) nameTable[4], (byte) nameTable[27]), (Class<?>[]) null)
                            .invoke(encodingException, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw new OobException(encodingException, errorMessage);
            }
            // counterNext simplifies to flowCounterNext + 0x69, so a flowCounterNext of 1 gives
            // 106, which is stored in flowCounter.
            int counterValue = flowCounterNext;
            int counterLow = counterValue & 0x69;
            int counterMix = -(-(counterValue ^ 0x69 | counterLow));
            int counterNext = ((counterLow | counterMix) << 1) - (counterMix ^ counterLow);
            flowCounter = counterNext % 128;
            int counterParity = counterNext % 2;
            // credentials goes to this check before any getter is called on it. delta is the
            // second argument to this call and to every failWithMessage call below.
            PolicyChecker.checkNotNullOrThrow(credentials, delta);
            // Each of the four fields checked from here on gets its own third argument, decoded
            // with its own constants.
            String locale = credentials.getLocale();
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            int localeLengthHigh = (packedPositionGroup ^ 0xffffff9e | packedPositionGroup & ~0x61) << 1;
            int localeLengthNeg = -(packedPositionGroup & 0x61 | ~packedPositionGroup & ~0x61);
            // getPackedPositionGroup(0L) is 0, so localeLength is -98, as deltaLength is.
            int localeLength = (localeLengthHigh & localeLengthNeg) + (localeLengthNeg | localeLengthHigh);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int localeKeySign = -(-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int localeKeyLow = localeKeySign & ~0;
            float length = PointF.length(0.0F, 0.0F);
            int localeIndexSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            int localeIndexLow = localeIndexSign & 0x37581898;
            int localeIndexMix = (localeIndexSign | 0x37581898) & ~localeIndexLow;
            int localeIndexHigh = -(-(localeIndexLow << 1));
            // Color.argb(0, 0, 0, 0) is 0, so localeAddendSeed is -~0 = 1 and localeAddendSum is 1
            // + 0x44 = 69. The short argument below, ((s | -1) << 1) - ~s, is s - 1, which gives
            // 68.
            int localeAddendSeed = -~Color.argb(0, 0, 0, 0);
            int localeAddendSum = (localeAddendSeed & 0x44) + (localeAddendSeed | 0x44);
            int localeCharSeed = -(-TextUtils.getTrimmedLength(""));
            int localeCharLow = localeCharSeed & 0xc3e335d;
            int localeCharHigh = (localeCharSeed ^ 0xc3e335d | localeCharLow) << 1;
            int localeCharNeg = -(~localeCharLow & (localeCharSeed | 0xc3e335d));
            PolicyChecker.failWithMessage(locale, delta,
                    decodeString(localeLength, (byte) (localeKeyLow + (~localeKeySign | localeKeyLow)),
                    ((localeIndexMix | localeIndexHigh) << 1) - (localeIndexMix ^ localeIndexHigh),
                    (short) (((localeAddendSum | 0xffffffff) << 1) - ~localeAddendSum),
                    ((localeCharHigh | localeCharNeg) << 1) - (localeCharNeg ^ localeCharHigh)).intern());
            SecureString subject = credentials.getSubject();
            int subjectLengthSeed = -(ViewConfiguration.getFadingEdgeLength() >> 16);
            int subjectLengthMix = subjectLengthSeed | 0xffffff9e;
            byte subjectKey = (byte) Drawable.resolveOpacity(0, 0);
            // Inside decodeString the step is added to seedB, -928520307. This index therefore
            // reads table slot 91 minus the mirror value of '0'.
            int subjectIndex = 928520398 - AndroidCharacter.getMirror('0');
            int subjectAddendSeed = -TextUtils.getTrimmedLength("");
            int subjectAddendMix = ~subjectAddendSeed & ~0x7f | subjectAddendSeed & 0x7f;
            int subjectAddendHigh = -(-((subjectAddendSeed & ~0x7f) << 1));
            int subjectCharSeed = -Color.argb(0, 0, 0, 0);
            int subjectCharMix = ~subjectCharSeed & 0xc3e3364 | subjectCharSeed & 0xf3c1cc9b;
            int subjectCharHigh = (subjectCharSeed & 0xc3e3364) << 1;
            PolicyChecker.failWithMessage(subject, delta,
                    decodeString((subjectLengthMix << 1) - ~-(~(subjectLengthSeed & ~0x61) & subjectLengthMix) - 1,
                    subjectKey, subjectIndex,
                    (short) ((subjectAddendMix ^ subjectAddendHigh) + ((subjectAddendHigh & subjectAddendMix) << 1)),
                    ((subjectCharMix | subjectCharHigh) << 1) - (subjectCharHigh ^ subjectCharMix)).intern());
            SecureByteArray mspFrame = credentials.getMspFrame();
            // Color.blue(0) is 0, so frameLength is -98 by the same carry arithmetic.
            int blue = Color.blue(0);
            int frameLengthLow = blue & ~0x61;
            int frameLength = ((blue | 0xffffff9e) & ~frameLengthLow) + (frameLengthLow << 1);
            byte frameKey = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            byte[] nameTable;
            long longValue;
            try {
                nameTable = table;
                // Both the class name and the method name are built from table at run time. The
                // invoked static no-argument method must return a Long. Only the sign of that
                // Long, -1, 0 or 1, is added to 928520356 to form the step.
                longValue = (Long) Class.forName(decodeName((byte) (nameTable[17] + 1), (byte) nameTable[12], (byte) nameTable[4]))
                        .getMethod(decodeName((byte) nameTable[32], (byte) nameTable[4], (byte) nameTable[12]), (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            // MeasureSpec.getSize(0) is 0, so frameAddendLow is 0 and the addend becomes 0 ^ 0x3c,
            // which is 60.
            int frameAddendSeed = -View.MeasureSpec.getSize(0);
            int frameAddendLow = frameAddendSeed & 0x3c;
            int frameCharSeed = -(-Color.blue(0));
            int frameCharLow = frameCharSeed & 0xc3e335e;
            int frameCharMix = -(-(frameCharSeed ^ 0xc3e335e | frameCharLow));
            PolicyChecker.failWithMessage(mspFrame, delta,
                    decodeString(frameLength, frameKey, (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 928520356,
                    (short) (frameAddendLow + (frameAddendSeed ^ 0x3c | frameAddendLow)),
                    ((frameCharLow | frameCharMix) << 1) - (frameCharLow ^ frameCharMix)).intern());
            // nameTable is definitely assigned by the try above, because its catch always throws.
            // The same class name is reused for a static method that takes one String and is
            // invoked with an empty string. Its Integer result, negated, seeds the meta length.
            Map<String, String> meta = credentials.getMeta();
            int intValue;
            try {
                Object[] arguments = {""};
                intValue = (Integer) Class.forName(decodeName((byte) (nameTable[17] + 1), (byte) nameTable[12], (byte) nameTable[4]))
                        .getMethod(decodeName((byte) nameTable[7], (byte) nameTable[4], (byte) nameTable[10]), String.class)
                        .invoke(null, arguments);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            int metaLengthSeed = -intValue;
            int metaKeySeed = -(-ImageFormat.getBitsPerPixel(0));
            int metaIndex = Color.alpha(0) + 928520365;
            int metaAddendSeed = -(-TextUtils.indexOf("", '0'));
            // TextUtils.indexOf finds nothing in an empty string and returns -1. metaAddendNeg is
            // the seed plus 1, which is 0, so metaAddendSum is 0x56 = 86 and the short passed is
            // 85.
            int metaAddendNeg = -((metaAddendSeed | 0xffffffff) & ~(metaAddendSeed & ~0));
            int metaAddendSum = (metaAddendNeg ^ 0x56) + ((metaAddendNeg & 0x56) << 1);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int metaCharSign = -(-(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            PolicyChecker.failWithMessage(meta, delta,
                    decodeString((metaLengthSeed & ~0x62) - ~(metaLengthSeed | 0xffffff9d) - 1,
                    (byte) ((metaKeySeed ^ 1) + ((metaKeySeed & 1) << 1)), metaIndex,
                    (short) (((metaAddendSum | 0xffffffff) << 1) - ~metaAddendSum),
                    ((metaCharSign | 0xc3e335d) << 1) - (metaCharSign ^ 0xc3e335d)).intern());
            // finalSum is flowCounter + 7 by the same carry form.
            int finalValue = flowCounter;
            int finalMix = finalValue & ~7 | ~finalValue & 7;
            int finalHigh = (finalValue & 7) << 1;
            int finalSum = (finalMix & finalHigh) + (finalHigh | finalMix);
            flowCounterNext = finalSum % 128;
            int finalParity = finalSum % 2;
            return credentials;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves deserialize as it is. sneakyThrow never
            // returns; the throw keyword is only there for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from the static tables.
    private static String decodeString(int length, byte xorKey, int step, short addend, int amount) {
        StringBuilder builder = new StringBuilder();
        // count starts as length + offset. A value of -1 means the real length is the table entry
        // at seedB + step plus offset, read from stringData when it is set and from shortData
        // otherwise. adjusted records that case.
        int tempLength = offset;
        int count = length + tempLength;
        int adjusted;
        if (count == -1) {
            adjusted = 1;
        } else {
            adjusted = 0;
        }
        if (adjusted != 0) {
            int counterStep = flowCounter + 19;
            flowCounterNext = counterStep % 128;
            if (counterStep % 2 == 0) {
                byte[] data = stringData;
                int trap = 23 / 0;
                if (data == null) {
                    count = (short) (shortData[seedB + step] + tempLength);
                } else {
                    count = (byte) (stringData[seedB + step] + tempLength);
                }
            } else if ((stringData != null ? 0 : 1) == 1) {
                count = (short) (shortData[seedB + step] + tempLength);
            } else {
                count = (byte) (stringData[seedB + step] + tempLength);
            }
        }
        if (count > 0) {
            // position starts at the last delta. If i = seedB + step holds the length, a count of
            // 3 with adjusted set gives i + 2, and the loop then reads i + 2 and i + 1. So the
            // deltas follow the length entry and are consumed backwards.
            int position = step + count - 2 + seedB + (adjusted != 0 ? 1 : 0);
            // amount plus seedA, narrowed to char, is the first character. Each later character is
            // a running sum, so it depends on every earlier one.
            char current = (char) (amount + seedA);
            builder.append(current);
            int charIndex = 1;
            while (charIndex < count) {
                byte[] data = stringData;
                int nextPosition;
                if ((data != null ? 86 : 29) != 86) {
                    short[] shorts = shortData;
                    nextPosition = position - 1;
                    // The cast covers only shorts[position] + addend. The key is XORed after the
                    // cast, and the result is added to current, which wraps at 16 bits because +=
                    // on a char narrows back to char.
                    current += (short) (shorts[position] + addend) ^ xorKey;
                    int counterStep = flowCounter + 25;
                    flowCounterNext = counterStep % 128;
                    int parity = counterStep % 2;
                } else {
                    int counterStep = flowCounterNext + 123;
                    flowCounter = counterStep % 128;
                    if ((counterStep % 2 != 0 ? 0 : 1) != 0) {
                        nextPosition = position - 1;
                        // The byte path works the same way: the cast applies to data[position] +
                        // addend, the key is XORed afterwards, and the sum wraps as a char.
                        current += (byte) (data[position] + addend) ^ xorKey;
                    } else {
                        nextPosition = position + 112;
                        current <<= (byte) (data[position] << addend) | xorKey;
                    }
                }
                position = nextPosition;
                builder.append(current);
                charIndex++;
                int counterStep = flowCounter + 99;
                flowCounterNext = counterStep % 128;
                int parity = counterStep % 2;
            }
        }
        return builder.toString();
    }

    /**
     * Fills table, which decodeName reads by index. The static block calls this first, so the
     * reflective lookups in deserialize find it set.
     */
    private static void initStaticTables() {
        table = new byte[]{80, 19, 71, 44, 0, 17, -45, 41, -9, 17, 5, -12, 1, -31, 47, 7, -31, 23, 6, -6, 0, 17, -37, 26,
                16, 2, -16, 8, 0, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 36, 36, -1, -10, 4, 16, 2, 0, 17, -43, 36,
                -3, -28, 43, 5, -34, 21, 14, -6};
        keyLength = 171;
    }

    // Builds a reflection name from the byte table.
    private static String decodeName(short start, short base, short lengthDelta) {
        // position starts at start + 4 and moves forward one entry per byte. length is 18 -
        // lengthDelta, and the first byte is 103 - 6 * base; for example, base 2 gives 91. Each
        // later byte adds the next table entry minus 2.
        int position = start + 4;
        int length = 18 - lengthDelta;
        int value = 103 - base * 6;
        byte[] source = table;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (source == null) {
            index = -1;
            value = value + position - 2;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) uses 0 as the high byte, so each char is the unsigned byte
                // value; a byte of -1 becomes char 255.
                return new String(result, 0);
            }
            position++;
            value = value + source[position] - 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site. The erased cast then lets checked
        // exceptions through without a throws clause.
        throw (T) thrown;
    }

    private static short[] shortData;
    public static byte[] table;
    public static int keyLength;
    private static int flowCounter;
    private static int flowCounterNext;
    /**
     * seedA shifts each decoded string's first character. seedB cancels the large step constants
     * that callers pass, turning them into table indices.
     */
    private static int seedA;
    private static int seedB;
    private static byte[] stringData;
    private static int offset;

    // Static
    static {
        // The tables are built before the counters and seeds are set; decodeString and decodeName
        // need all of them.
        initStaticTables();
        flowCounter = 0;
        flowCounterNext = 1;
        seedA = -205402865;
        seedB = -928520307;
        stringData = new byte[]{-65, -80, -67, -97, -77, -69, -94, -94, -64, -82, -75, -92, -64, -79, -99, -76, -68, -98, -83,
                -92, -57, -88, -76, -86, -74, -83, -91, -93, -69, -64, -94, -81, -92, -77, -113, -102, -89, -91, -75,
                -57, -70, -80, -65, -90, -111, 126, 123, -120, 109, -126, -89, -68, -48, -77, -16, -102, -63, -54, -93,
                -104, -70, -93};
        // offset 97 is added to every length, so a length argument of -98 means the length is read
        // from the table.
        offset = 97;
    }
}
