/*
 * Models a Bouncy Castle ASN.1 structure made of an object identifier, an AlgorithmIdentifier and
 * an optional attribute set. fromObject returns an existing SecureEnvelope as is, or parses
 * anything ASN1Sequence.getInstance accepts through the private sequence constructor.
 * toASN1Primitive writes the fields back as a DER SEQUENCE whose optional third element is an
 * implicitly tagged [0] set, the same form the constructor reads. The static intAttribute and
 * boolAttribute counters are updated modulo 128 by the getters, fromObject, decodeChars and
 * toASN1Primitive, and their parity chooses between code paths.
 */
package util.envelope;

import android.os.SystemClock;
import android.text.TextUtils;

import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class SecureEnvelope extends ASN1Object {
    /**
     * Byte deltas read by unpackString; the null here is replaced by DEFAULT_FLAG_INIT because
     * field initializers and the static block run in textual order.
     */
    public static byte[] lookupTable = null;
    public static int DEFAULT_FLAG = 0;
    /**
     * Counters shared across the class; each write stores the other counter plus a constant,
     * reduced % 128.
     */
    private static int intAttribute;
    private static int boolAttribute;
    private static char[] charTable;
    /**
     * Mask multiplied by the index and XORed into each character decoded by decodeChars.
     */
    private static long serioalVersionUID;
    private ASN1ObjectIdentifier identifier;
    private AlgorithmIdentifier parameters;
    private ASN1Set attributes;

    static {
        DEFAULT_FLAG_INIT();
        intAttribute = 0;
        boolAttribute = 1;
        charTable = new char[]{};
        serioalVersionUID = -6007992692836154239L;
    }

    public SecureEnvelope(ASN1ObjectIdentifier identifier, AlgorithmIdentifier parameters, ASN1Set attributes) {
        this.identifier = identifier;
        this.parameters = parameters;
        this.attributes = attributes;
    }

    private SecureEnvelope(ASN1Sequence sequence) {
        try {
            // Two elements are required, identifier then algorithm; a third, when present, is read
            // as the implicitly tagged attribute set, matching toASN1Primitive.
            if (sequence.size() >= 2) {
                // A first element that is not an ASN1ObjectIdentifier fails with
                // ClassCastException, which rethrow passes on.
                this.identifier = (ASN1ObjectIdentifier) sequence.getObjectAt(0);
                this.parameters = AlgorithmIdentifier.getInstance(sequence.getObjectAt(1));
                if (sequence.size() > 2) {
                    this.attributes = ASN1Set.getInstance((ASN1TaggedObject) sequence.getObjectAt(2), false);
                }
                return;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            // The seed is 2855 plus the sign of the uptime: a positive uptime gives 2856, zero
            // gives 2855.
            char seed = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2855);
            int intValue;
            try {
                byte[] table = lookupTable;
                byte classKey = table[7];
                byte classKeyByte = (byte) classKey;
                Class<?> targetClass = Class.forName(unpackString(classKeyByte, (byte) (classKeyByte & 0xd), (byte) (classKey + 1)));
                byte methodKey = (byte) table[30];
                byte methodKeyByte = (byte) (table[7] + 1);
                // A static no-argument method is invoked on a class loaded by name; its Integer
                // result, shifted right by 22 and plus 24, becomes the length passed to
                // decodeChars.
                intValue = (Integer) targetClass.getMethod(unpackString(methodKey, methodKeyByte, (byte) (methodKeyByte | 0xc)), null).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            String message = decodeChars(seed, (intValue >> 22) + 24, TextUtils.getCapsMode("", 0, 0)).intern();
            // Sequences with fewer than two elements end here with IllegalArgumentException
            // carrying the decoded message.
            throw new IllegalArgumentException(message);
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public static SecureEnvelope fromObject(Object o) {
        try {
            // The 9/60 pair is an instanceof test: an existing SecureEnvelope is returned as is at
            // the end, and any other non-null object is parsed as a sequence.
            if ((o instanceof SecureEnvelope ? 9 : 60) != 9) {
                if (o != null) {
                    return new SecureEnvelope(ASN1Sequence.getInstance(o));
                }
                int state = intAttribute + 97;
                boolAttribute = state % 128;
                // For null input the path depends on intAttribute + 97: an odd value returns null
                // directly, and intAttribute 0 gives 97.
                if ((state % 2 == 0 ? 30 : 16) != 30) {
                    return null;
                }
                try {
                    Class<Object> objectClass = Object.class;
                    byte[] table = lookupTable;
                    byte methodKey = (byte) table[6];
                    byte methodKeyByte = (byte) table[27];
                    ((Integer) objectClass.getMethod(unpackString(methodKey, methodKeyByte, (byte) (methodKeyByte + 4)), null).invoke(null, null)).intValue();
                    return null;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int state = intAttribute + 23;
            boolAttribute = state % 128;
            int parity = state % 2;
            return (SecureEnvelope) o;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public ASN1ObjectIdentifier getIdentifier() {
        try {
            int state = boolAttribute;
            int next = state + 39;
            intAttribute = next % 128;
            int parity = next % 2;
            // The identifier is read first and returned directly when boolAttribute + 1 is even (1
            // gives 2), otherwise after a reflective call.
            ASN1ObjectIdentifier value = this.identifier;
            int afterState = state + 1;
            intAttribute = afterState % 128;
            if ((afterState % 2 != 0 ? 35 : 18) != 35) {
                return value;
            }
            try {
                Class<Object> objectClass = Object.class;
                byte[] table = lookupTable;
                byte methodKey = (byte) table[6];
                byte methodKeyByte = (byte) table[27];
                ((Integer) objectClass.getMethod(unpackString(methodKey, methodKeyByte, (byte) (methodKeyByte + 4)), null).invoke(null, null)).intValue();
                return value;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    public AlgorithmIdentifier getParameters() {
        int state = boolAttribute + 41;
        intAttribute = state % 128;
        // parameters is returned when boolAttribute + 41 is even; with boolAttribute at 1 that is
        // 42.
        if ((state % 2 != 0 ? 80 : 66) == 80) {
            throw null;
        }
        return this.parameters;
    }

    // Decodes characters from the char table using the given key, length and offset.
    private static String decodeChars(char key, int length, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            int mode = 31;
            // The loop runs while index < length, and the parity of intAttribute + 111 picks the
            // step for each position.
            if ((index < length ? 1 : 0) == 0) {
                break;
            }
            int state = intAttribute + 111;
            boolAttribute = state % 128;
            if (state % 2 == 0) {
                mode = 42;
            }
            if (mode != 42) {
                // On this branch each character is charTable[offset + index] XOR index *
                // serioalVersionUID XOR key, cut to 16 bits, and index advances by one.
                chars[index] = (char) (int) (charTable[offset + index] ^ index * serioalVersionUID ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (int) ((charTable[offset << index] ^ index * serioalVersionUID) / key);
            index += 7;
        }
        String decoded = new String(chars);
        int afterState = intAttribute + 31;
        boolAttribute = afterState % 128;
        int afterParity = afterState % 2;
        return decoded;
    }

    public ASN1Set getAttributes() {
        int state = boolAttribute + 111;
        intAttribute = state % 128;
        // attributes is returned when boolAttribute + 111 is even; it is null for an envelope
        // parsed from a two-element sequence or built with a null set.
        if ((state % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return this.attributes;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector f = new ASN1EncodableVector();
        f.add(this.identifier);
        f.add(this.parameters);
        // The set is added only when present, wrapped as implicit [0] (explicit false) so the
        // private constructor can read it back from position 2.
        if (this.attributes != null) {
            f.add(new DERTaggedObject(false, 0, this.attributes));
            int state = intAttribute + 47;
            boolAttribute = state % 128;
            int parity = state % 2;
        }
        DERSequence ah = new DERSequence(f);
        int state = intAttribute + 21;
        boolAttribute = state % 128;
        int parity = state % 2;
        return ah;
    }

    // Builds a name from the deltas stored in the lookup table.
    private static String unpackString(byte indexSeed, int lengthSeed, byte valueSeed) {
        // The first byte is valueSeed + 97 and the length lengthSeed + 5; tableIndex is
        // incremented before each delta read, so deltas start at indexSeed + 5.
        int value = valueSeed + 97;
        int length = lengthSeed + 5;
        int tableIndex = indexSeed + 4;
        byte[] table = lookupTable;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            position = 0;
            value = value + last - 2;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            // Each byte after the first is the previous value plus the next delta minus 2, and the
            // loop returns after writing position length - 1.
            result[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = table[tableIndex];
            position = nextPosition;
            value = value + delta - 2;
        }
    }

    /**
     * Fills lookupTable and DEFAULT_FLAG; called from the static initializer.
     */
    private static void DEFAULT_FLAG_INIT() {
        lookupTable = new byte[]{};
        DEFAULT_FLAG = 111;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves unchanged while the
        // RuntimeException return type keeps throw rethrow(...) valid at call sites.
        throw (T) thrown;
    }
}
