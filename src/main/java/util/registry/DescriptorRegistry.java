package util.registry;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import util.sdk.core.cipher.CharCipher2;
import util.core.natives.codec.CharMixer2;
import util.config.EmvComponents;
import util.emv.tags.handlers.AdditionalDataHandler;
import util.emv.handlers.ByteValueHandler;
import util.emv.tags.handlers.CountryCodeHandler;
import util.emv.tags.handlers.CrcHandler;
import util.emv.handlers.DecimalFieldHandler;
import util.emv.handlers.DecimalValueHandler;
import util.emv.tags.handlers.Endpoint;
import util.emv.handlers.IntegerTagHandler;
import util.emv.handlers.IntegerValueHandler;
import util.emv.tags.handlers.LanguageTemplateHandler;
import util.emv.tags.handlers.MerchantCityHandler;
import util.emv.tags.handlers.MerchantNameHandler;
import util.emv.handlers.PairTagHandler;
import util.emv.handlers.PointOfInitiationHandler;
import util.emv.tags.handlers.PostalCodeHandler;
import util.emv.tags.handlers.ReservedTagHandler;
import util.emv.handlers.TemplateGuiHandler;
import util.emv.tags.handlers.UnreservedTemplateHandler;

/**
 * Central registry of all tag descriptors.
 *
 * Descriptors are created with their value types, lengths, display names,
 * child descriptors and handlers, stored by tag index and built once.
 */
public class DescriptorRegistry {

    public static int VERSION;

    public static byte[] payload = null;
    private static int state;
    private static int counter;
    private static char[] alphabet;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static char mixKey;
    private static char shiftKey;
    private static CommandEntry[] descriptors;

    static {
        initPayload();
        state = 0;
        counter = 1;
        initKeys();
        descriptors = null;

        // state and counter only steer the control flow
        int seed = counter;
        int seedSum = (seed ^ 0x28) + ((seed & 0x28) << 1);
        int next = ((seedSum | 0xffffffff) << 1) - ~seedSum;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * Builds and returns an immutable list of every registered descriptor.
     *
     * The descriptors are registered on the first call and reused afterwards.
     *
     * @param emvComponents components passed on to every descriptor builder
     * @return unmodifiable list containing all registered descriptors
     */
    public static List<CommandEntry> buildDescriptors(EmvComponents emvComponents) {
        int current = state;
        int shared = current & 0x13;
        int merged = -(-(current ^ 0x13 | shared));
        int entrySum = (shared & merged) + (shared | merged);
        counter = entrySum % 128;
        int entryParity = entrySum % 2;
        if ((descriptors == null ? 1 : 0) == 1) {
            int low = current & 0xd;
            int step = low - ~-(-(current ^ 0xd | low)) - 1;
            counter = step % 128;
            int marker = step % 2 == 0 ? 32 : 3;
            registerDescriptors(emvComponents);
            if (marker == 32) {
                int trap = 68 / 0;
            }
            int after = state;
            int afterLow = after & 0xb;
            int afterSum = afterLow + (after ^ 0xb | afterLow);
            counter = afterSum % 128;
            int afterParity = afterSum % 2;
        }
        List list = Collections.unmodifiableList(Arrays.asList(descriptors));
        int tail = counter;
        int tailMix = tail ^ 0x27;
        int tailSum = ((tail & 0x27 | tailMix) << 1) - ~-tailMix - 1;
        state = tailSum % 128;
        int tailParity = tailSum % 2;
        return list;
    }

    /**
     * Registers all supported descriptors into the lookup array.
     */
    private static void registerDescriptors(EmvComponents emvComponents) {
        try {
            descriptors = new CommandEntry[100];

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.PAYLOAD_FORMAT_INDICATOR)
                            .type(RuleType.NUMERIC)
                            .required(true)
                            .minLength(2)
                            .maxLength(2)
                            .name(decodeString("").intern())
                            .handler(new ByteValueHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.POINT_OF_INITIATION_METHOD)
                            .type(RuleType.NUMERIC)
                            .minLength(2)
                            .maxLength(2)
                            .name(decodeString("").intern())
                            .handler(new PointOfInitiationHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_ACCOUNT_INFORMATION)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .handler(new PairTagHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_ACCOUNT_INFORMATION_TEMPLATE)
                            .type(RuleType.TEMPLATE)
                            .handler(new TemplateGuiHandler())
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.GLOBALLY_UNIQUE_IDENTIFIER)
                                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                                            .required(true)
                                            .maxLength(32)
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.PAYMENT_NETWORK_SPECIFIC)
                                            .type(RuleType.UNRESTRICTED)
                                            .build()
                            )
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_CATEGORY_CODE)
                            .type(RuleType.NUMERIC)
                            .required(true)
                            .minLength(4)
                            .maxLength(4)
                            .handler(new IntegerTagHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.TRANSACTION_CURRENCY)
                            .type(RuleType.NUMERIC)
                            .required(true)
                            .minLength(3)
                            .maxLength(3)
                            .handler(new IntegerValueHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.TRANSACTION_AMOUNT)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .maxLength(13)
                            .name(decodeString("").intern())
                            .handler(new DecimalFieldHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.TIP_OR_CONVENIENCE_INDICATOR)
                            .type(RuleType.NUMERIC)
                            .minLength(2)
                            .maxLength(2)
                            .name(decodeString("").intern())
                            .handler(new Endpoint())
                            .build()
            );

            CommandEntry.Builder fixedFee = CommandEntry.builder(emvComponents)
                    .tag(TagId.CONVENIENCE_FEE_FIXED)
                    .type(RuleType.ALPHANUMERIC_SPECIAL)
                    .maxLength(13);
            int capsMode = -TextUtils.getCapsMode("", 0, 0);
            int fixedFeeLength = ((capsMode ^ 0x1b | capsMode & 0x1b) << 1) - ~-(capsMode & ~0x1b | ~capsMode & 0x1b) - 1;
            int lookedUp;
            try {
                // the class and method names are decoded from the payload
                Object[] arguments = {0};
                byte[] data = payload;
                byte classSeed = data[21];
                Class<?> holder = Class.forName(decodeName(classSeed, data[7], classSeed));
                byte methodSeed = data[7];
                lookedUp = (Integer) holder.getMethod(decodeName((byte) -methodSeed, data[6], (byte) -methodSeed), int.class).invoke(null, arguments);
            } catch (Throwable x) {
                Throwable cause = x.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw x;
            }
            int shifted = (lookedUp ^ 0x14) - ~((lookedUp & 0x14) << 1) - 1 >> 6;
            int shiftedMix = shifted ^ 0x72;
            int shiftedCarry = (shifted & 0x72) << 1;
            addDescriptor(
                    fixedFee
                            .name(decodeChars(fixedFeeLength, (byte) ((shiftedMix & shiftedCarry) + (shiftedCarry | shiftedMix)), "")
                                    .intern())
                            .handler(new DecimalValueHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.CONVENIENCE_FEE_PERCENTAGE)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .maxLength(5)
                            .name(decodeString("").intern())
                            .handler(new DecimalValueHandler())
                            .build()
            );

            CommandEntry.Builder country = CommandEntry.builder(emvComponents)
                    .tag(TagId.COUNTRY_CODE)
                    .type(RuleType.ALPHANUMERIC_SPECIAL)
                    .required(true)
                    .minLength(2)
                    .maxLength(2);
            int zeroIndex = -(-TextUtils.indexOf("", '0', 0, 0));
            int zeroMix = zeroIndex ^ 0xb;
            int zeroCarry = -(-((zeroIndex & 0xb) << 1));
            int opacity = -Drawable.resolveOpacity(0, 0);
            int opacityLow = opacity & 0x78;
            addDescriptor(
                    country
                            .name(decodeChars((zeroMix & zeroCarry) + (zeroCarry | zeroMix), (byte) (opacityLow - ~-(-(opacity ^ 0x78 | opacityLow)) - 1), "")
                                    .intern())
                            .handler(new CountryCodeHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_NAME)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .required(true)
                            .maxLength(25)
                            .handler(new MerchantNameHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_CITY)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .required(true)
                            .maxLength(15)
                            .handler(new MerchantCityHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.POSTAL_CODE)
                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                            .maxLength(10)
                            .handler(new PostalCodeHandler())
                            .build()
            );

            CommandEntry.Builder additionalData = CommandEntry.builder(emvComponents)
                    .tag(TagId.ADDITIONAL_DATA_FIELD_TEMPLATE)
                    .type(RuleType.TEMPLATE)
                    .handler(new AdditionalDataHandler())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.BILL_NUMBER).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.MOBILE_NUMBER).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.STORE_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.LOYALTY_NUMBER).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.REFERENCE_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.REFERENCE_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.REFERENCE_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.CUSTOMER_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.TERMINAL_LABEL).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build())
                    .child(CommandEntry.builder(emvComponents).tag(TagId.PURPOSE_OF_TRANSACTION).type(RuleType.ALPHANUMERIC_SPECIAL).maxLength(25).build());
            CommandEntry.Builder consumerDataRequest = CommandEntry.builder(emvComponents)
                    .tag(TagId.ADDITIONAL_CONSUMER_DATA_REQUEST)
                    .type(RuleType.ALPHANUMERIC_SPECIAL)
                    .maxLength(3);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int sign = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
            int signMix = sign ^ 0x1a;
            int signCarry = -(-((sign & 0x1a) << 1));
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            int bitsLow = bitsPerPixel & 4;
            int bitsMix = ~bitsLow & (bitsPerPixel | 4);
            int bitsCarry = bitsLow << 1;
            addDescriptor(
                    additionalData
                            .child(
                                    consumerDataRequest
                                            .name(decodeChars((signMix ^ signCarry) + ((signCarry & signMix) << 1), (byte) ((bitsMix & bitsCarry) + (bitsCarry | bitsMix)), "")
                                                    .intern())
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tagRange(10, 49, TagId.RFU_FOR_EMVCO.label())
                                            .type(RuleType.UNRESTRICTED)
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.PAYMENT_SYSTEM_SPECIFIC_TEMPLATE)
                                            .type(RuleType.TEMPLATE)
                                            .child(
                                                    CommandEntry.builder(emvComponents)
                                                            .tag(TagId.GLOBALLY_UNIQUE_IDENTIFIER)
                                                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                                                            .required(true)
                                                            .maxLength(32)
                                                            .build()
                                            )
                                            .child(
                                                    CommandEntry.builder(emvComponents)
                                                            .tag(TagId.PAYMENT_SYSTEM_SPECIFIC_DATA)
                                                            .type(RuleType.UNRESTRICTED)
                                                            .build()
                                            )
                                            .build()
                            )
                            .build()
            );

            CommandEntry.Builder crc = CommandEntry.builder(emvComponents)
                    .tag(TagId.CRC)
                    .type(RuleType.ALPHANUMERIC_SPECIAL)
                    .required(true)
                    .minLength(4)
                    .maxLength(4);
            int crcOpacity = -Drawable.resolveOpacity(0, 0);
            int crcLow = crcOpacity & 0xd;
            int crcMerged = -(-(crcOpacity ^ 0xd | crcLow));
            int crcIndex = -(-TextUtils.indexOf("", '0', 0, 0));
            int crcIndexLow = crcIndex & 0x3b;
            int crcIndexHigh = crcIndex | 0x3b;
            addDescriptor(
                    crc
                            .name(decodeChars(((crcLow | crcMerged) << 1) - (crcMerged ^ crcLow), (byte) (((crcIndexLow | crcIndexHigh) << 1) - (crcIndexHigh ^ crcIndexLow)), "")
                                    .intern())
                            .handler(new CrcHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.MERCHANT_INFORMATION_LANGUAGE_TEMPLATE)
                            .type(RuleType.TEMPLATE)
                            .handler(new LanguageTemplateHandler())
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.LANGUAGE_PREFERENCE)
                                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                                            .required(true)
                                            .minLength(2)
                                            .maxLength(2)
                                            .name(decodeString("").intern())
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.ALTERNATE_MERCHANT_NAME)
                                            .type(RuleType.UNRESTRICTED)
                                            .required(true)
                                            .maxLength(25)
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.ALTERNATE_MERCHANT_CITY)
                                            .type(RuleType.UNRESTRICTED)
                                            .maxLength(15)
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tagRange(3, 99, TagId.RFU_FOR_EMVCO.label())
                                            .type(RuleType.UNRESTRICTED)
                                            .build()
                            )
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.RFU_FOR_EMVCO)
                            .type(RuleType.UNRESTRICTED)
                            .handler(new ReservedTagHandler())
                            .build()
            );

            addDescriptor(
                    CommandEntry.builder(emvComponents)
                            .tag(TagId.UNRESERVED_TEMPLATE)
                            .type(RuleType.TEMPLATE)
                            .handler(new UnreservedTemplateHandler())
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.GLOBALLY_UNIQUE_IDENTIFIER)
                                            .type(RuleType.ALPHANUMERIC_SPECIAL)
                                            .required(true)
                                            .maxLength(32)
                                            .build()
                            )
                            .child(
                                    CommandEntry.builder(emvComponents)
                                            .tag(TagId.CONTEXT_SPECIFIC_DATA)
                                            .type(RuleType.UNRESTRICTED)
                                            .build()
                            )
                            .build()
            );

            int tail = counter;
            int tailSum = (tail & 0x31) + (tail | 0x31);
            state = tailSum % 128;
            int tailParity = tailSum % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string pair by pair; the first decoded char holds the length.
     */
    private static String decodeString(String enc) {
        Object source = enc;
        int current = counter;
        int step = current + 77;
        state = step % 128;
        if ((step % 2 != 0 ? 25 : 0) != 0) {
            ((DescriptorRegistry) null).baseHashCode();
            throw null;
        }
        if ((enc != null ? 99 : 45) != 45) {
            current += 119;
            state = current % 128;
            int parity = current % 2;
            source = enc.toCharArray();
        }
        char[] data = (char[]) source;
        char[] decoded = new char[data.length];
        char[] buf = new char[2];
        for (int index = 0; index < data.length; index += 2) {
            int tick = counter + 39;
            state = tick % 128;
            int tickParity = tick % 2;
            buf[0] = data[index];
            int next = index + 1;
            buf[1] = data[next];
            CharMixer2.decodePair(buf, keyB, keyC, mixKey, keyD);
            decoded[index] = buf[0];
            decoded[next] = buf[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Decodes an obfuscated string with a grid cipher over the alphabet.
     *
     * Equal pairs and an odd trailing char are only shifted by the given digit.
     */
    private static String decodeChars(int decCount, byte digit, String cipherText) {
        char[] plain = cipherText != null ? cipherText.toCharArray() : null;
        char[] board = alphabet;
        char offset = shiftKey;
        char[] chars = new char[decCount];
        if (decCount % 2 != 0) {
            decCount--;
            chars[decCount] = (char) (plain[decCount] - digit);
        }
        if (decCount > 1) {
            for (int i = 0; i < decCount; i += 2) {
                char first = plain[i];
                int next = i + 1;
                char second = plain[next];
                if ((first == second ? 45 : 95) != 45) {
                    int row1 = CharCipher2.rowOf(first, offset);
                    int col1 = CharCipher2.columnOf(first, offset);
                    int row2 = CharCipher2.rowOf(second, offset);
                    int col2 = CharCipher2.columnOf(second, offset);
                    if (col1 == col2) {
                        int tick = state + 119;
                        counter = tick % 128;
                        int tickParity = tick % 2;
                        int shiftedRow1 = CharCipher2.shift(row1, offset);
                        int shiftedRow2 = CharCipher2.shift(row2, offset);
                        int cell1 = CharCipher2.cellIndex(shiftedRow1, col1, offset);
                        int cell2 = CharCipher2.cellIndex(shiftedRow2, col2, offset);
                        chars[i] = board[cell1];
                        chars[next] = board[cell2];
                    } else if ((row1 == row2 ? 1 : 0) != 1) {
                        int cell1 = CharCipher2.cellIndex(row1, col2, offset);
                        int cell2 = CharCipher2.cellIndex(row2, col1, offset);
                        chars[i] = board[cell1];
                        chars[next] = board[cell2];
                        int tick = counter + 41;
                        state = tick % 128;
                        int tickParity = tick % 2;
                    } else {
                        int shiftedCol1 = CharCipher2.shift(col1, offset);
                        int shiftedCol2 = CharCipher2.shift(col2, offset);
                        int cell1 = CharCipher2.cellIndex(row1, shiftedCol1, offset);
                        int cell2 = CharCipher2.cellIndex(row2, shiftedCol2, offset);
                        chars[i] = board[cell1];
                        chars[next] = board[cell2];
                    }
                } else {
                    int tick = state + 55;
                    counter = tick % 128;
                    int tickParity = tick % 2;
                    chars[i] = (char) (first - digit);
                    chars[next] = (char) (second - digit);
                }
            }
        }
        return new String(chars);
    }

    /**
     * Registers a descriptor into the flat array lookup under every index of its span.
     */
    private static void addDescriptor(CommandEntry descriptor) {
        int current = state;
        int low = current & 0x49;
        int high = current | 0x49;
        int entrySum = (low & high) + (high | low);
        counter = entrySum % 128;
        int entryParity = entrySum % 2;
        int index = descriptor.firstIndex();
        int tick = counter;
        int tickLow = tick & 0x3f;
        int one = 1;
        int doubled = (tick ^ 0x3f | tickLow) << 1;
        int negated = -((tick | 0x3f) & ~tickLow);
        int tickSum = ((doubled | negated) << 1) - (negated ^ doubled);
        state = tickSum % 128;
        int tickParity = tickSum % 2;
        while (true) {
            int last = descriptor.lastIndex();
            int oddStep = 0;
            if ((index <= last ? 0 : 1) != 0) {
                int exitTick = counter;
                int exitLow = exitTick & 0xb;
                int exitMerged = exitTick ^ 0xb | exitLow;
                int exitSum = (exitLow ^ exitMerged) + ((exitMerged & exitLow) << 1);
                state = exitSum % 128;
                if ((exitSum % 2 != 0 ? 0 : one) == 0) {
                    throw null;
                }
                return;
            }
            int loopTick = counter;
            int loopSum = (loopTick ^ 0x36) + ((loopTick & 0x36) << 1) - 0 - 1;
            state = loopSum % 128;
            if (loopSum % 2 != 0) {
                oddStep = 1;
            }
            if (oddStep != 0) {
                descriptors[index] = descriptor;
                int masked = index & 0x66;
                index = masked - ~(index ^ 0x66 | masked) - 1;
                continue;
            }
            descriptors[index] = descriptor;
            int plusTwelve = ((index | 0xc) << 1) - (index ^ 0xc);
            int plusEleven = (plusTwelve & ~0) + (plusTwelve | 0xffffffff);
            int cleared = plusEleven & ~9;
            int merged = -(-(plusEleven ^ 0xfffffff6 | cleared));
            index = (cleared & merged) + (merged | cleared);
        }
    }

    private static void initPayload() {
        payload = new byte[]{};
        VERSION = 202;
    }

    static void initKeys() {
        keyB = '\u670f';
        mixKey = '\ucf36';
        keyD = '\u2ed7';
        keyC = '\u40c3';
        shiftKey = '\u0006';
        alphabet = new char[]{};
    }

    /**
     * Builds a string from a start value and the payload bytes that follow the given index.
     */
    private static String decodeName(byte lengthSeed, byte indexSeed, byte valueSeed) {
        int value = valueSeed * 6 + 97;
        int index = indexSeed + 4;
        int length = 18 - lengthSeed;
        byte[] source = payload;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value = index + length - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            position++;
            index++;
            if (position == length) {
                return new String(result, 0);
            }
            value = value + source[index] - 2;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
