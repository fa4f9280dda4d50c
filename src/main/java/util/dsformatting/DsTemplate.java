/*
 * Holds a template's id, its list of primitives and its set of domains, and hands them out through
 * the Template interface; createTransactionData builds a TransactionDataImpl bound to this
 * template. Each accessor steps the two static counters shared by every instance, and most
 * accessors return only when the new counter value has the parity they check. Whether a call
 * returns therefore depends on the order of all earlier calls in the process, across instances.
 * Strings are produced by decode, which runs the char mixer with the four static keys.
 */
package util.dsformatting;

import com.welrotec.idp.mobile.otp.dsformatting.DsTransactionData;
import com.welrotec.idp.mobile.otp.dsformatting.Primitive;
import com.welrotec.idp.mobile.otp.dsformatting.Template;

import java.util.EnumSet;
import java.util.List;

import util.secret.ByteArrays;
import util.core.natives.codec.CharMixer2;

public class DsTemplate implements Template {
    private int templateId;
    private List<Primitive> primitives;
    private EnumSet<DomainType> domains;
    // Flow counters, stepped on every call; their parity decides the throwing branches.
    private static int stateCounter = 1;
    private static int parityCounter = 0;
    // Keys handed to the char mixer when decoding strings.
    private static char mixKey4 = '\u8761';
    private static char mixKey3 = '\ub390';
    private static char mixKey1 = '\ube36';
    private static char mixKey2 = '\u0ef2';

    /**
     * Construct DsTemplate.
     *
     * @param templateId The template id for the template.
     * @param primitives The primitives that the template can contain.
     * @param domains    The domains where the template is intended to be used.
     * @throws IllegalArgumentException if the template id is negative.
     */
    public DsTemplate(int templateId, List<Primitive> primitives, EnumSet<DomainType> domains) {
        ByteArrays.check(new Object[]{primitives});
        ByteArrays.check(new Object[]{domains});
        // Zero is accepted; only negative ids are rejected, before any field is set.
        if (templateId >= 0) {
            this.templateId = templateId;
            this.primitives = primitives;
            this.domains = domains;
        } else {
            throw new IllegalArgumentException(decode("").intern());
        }
    }

    @Override
    public int getId() {
        // The xor/carry arithmetic adds 0x17, so parity becomes (state + 23) % 128. From the
        // initial state 1 that is 24, and stateCounter then becomes (24 + 123) % 128 = 19.
        int state = stateCounter;
        int xor = state ^ 0x17;
        int carry = -(-((state & 0x17) << 1));
        int sum = (xor & carry) + (carry | xor);
        int parity = parityCounter = sum % 128;
        int id = templateId;
        int next = parity + 124 - 1;
        stateCounter = next % 128;
        return id;
    }

    @Override
    public List<Primitive> getPrimitives() {
        int state = stateCounter;
        int both = state & 0x11;
        // The bit expression reduces to state + 17; with state 19, next is 36, which is even, so
        // primitives is returned.
        int next = ((state ^ 0x11 | both) << 1) - ((state | 0x11) & ~both);
        parityCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return primitives;
    }

    @Override
    public EnumSet<DomainType> getDomains() {
        int parity = parityCounter;
        // This reduces to parity + 59, but stateCounter is overwritten below with (parity + 99) %
        // 128, so only the second value survives. The set is returned only when that value is odd,
        // that is, when parity is even.
        int next = ((parity | 0x3b) << 1) - (parity & ~0x3b | ~parity & 0x3b);
        stateCounter = next % 128;
        EnumSet<DomainType> result = domains;
        int after = ((parity | 0x63) << 1) - ~-(parity ^ 0x63) - 1;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public DsTransactionData createTransactionData() {
        // The transaction data is created before the parity check. next reduces to parity + 1, so
        // the object is returned only when parity is even.
        TransactionDataImpl transactionDataImpl = new TransactionDataImpl(this);
        int parity = parityCounter;
        int next = ((parity | 1) << 1) - (parity ^ 1);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return transactionDataImpl;
    }

    @Override
    public String getDescription() {
        // getId runs first and moves the counters, so the state read below already reflects that
        // call.
        String description = new StringBuilder(decode("").intern()).append(getId()).toString();
        int state = stateCounter;
        // Reduces to state + 91; the description is returned only when that sum is odd, that is,
        // when state is even.
        int next = (state & ~0x5b | ~state & 0x5b) - ~-(-((state & 0x5b) << 1)) - 1;
        parityCounter = next % 128;
        if (next % 2 == 0) {
            ((DsTemplate) null).superHashCode();
            throw null;
        }
        return description;
    }

    // Decodes an encoded string: chars are mixed in pairs, the first decoded char holds the length.
    private static String decode(String s) {
        Object source = s;
        // parityCounter is set here from stateCounter + 85, and the loop and the end step below
        // both read this value.
        int step = stateCounter + 85;
        parityCounter = step % 128;
        if (step % 2 == 0) {
            if (s != null) {
                source = s.toCharArray();
            }
        } else {
            int crash = 98 / 0;
            if (s != null) {
                source = s.toCharArray();
            }
        }
        char[] charArray = (char[]) source;
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        // Each pass reads index + 1, so the input length must be even. parityCounter is not
        // changed inside the loop, so every pass writes the same stateCounter value.
        for (int index = 0; index < charArray.length; index += 2) {
            int loopStep = parityCounter + 43;
            stateCounter = loopStep % 128;
            pair[0] = charArray[index];
            int nextIndex = index + 1;
            pair[1] = charArray[nextIndex];
            CharMixer2.mix(pair, mixKey1, mixKey2, mixKey3, mixKey4);
            decoded[index] = pair[0];
            decoded[nextIndex] = pair[1];
        }
        char length = decoded[0];
        // The length char must not exceed decoded.length - 1, or the String constructor throws.
        String result = new String(decoded, 1, length);
        int endStep = parityCounter + 51;
        stateCounter = endStep % 128;
        if (endStep % 2 == 0) {
            int crash = 60 / 0;
        }
        return result;
    }

    private int superHashCode() {
        // Returns Object's hashCode for this instance, since DsTemplate extends Object directly.
        return super.hashCode();
    }
}
