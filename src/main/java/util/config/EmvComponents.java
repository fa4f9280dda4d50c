/*
 * Builds the collaborators of the QR decoding pipeline and passes itself into most of them so they
 * can ask it for further parts. MpmFactory gets the decoder from here, and MpmDecoder.decode later
 * asks for the key validator, tree builder and delegating handler in that order. Every method also
 * moves state between the shared static counters i and j. It reads one counter, adds a fixed
 * constant through bitwise identities and stores the result modulo 128 in the other. Several
 * methods use the parity of that sum to choose a branch.
 */
package util.config;

import com.welrotec.idp.mobile.qr.emv.EmvDecoder;
import com.welrotec.idp.mobile.qr.emv.EmvFactory;

import java.util.List;

import util.registry.CommandEntry;
import util.registry.DescriptorRegistry;
import util.emv.handlers.DelegatingHandler;
import util.cache.PageFactory;
import util.keys.KeyValidator;
import util.keys.RangeRegistry;
import util.validation.rules.RuleFactory;
import util.config.tree.TreeBuilder;

public class EmvComponents {
    /**
     * Shared by all instances and every method here, so each call changes the input of the next
     * call's arithmetic.
     */
    private static int j;
    private static int i = 1;

    public EmvFactory createFactory() {
        MpmFactory createFactory = new MpmFactory(this);
        int value = j;
        // (a ^ b) + ((a & b) << 1) equals a + b, so sum is j + 114.
        int sum = (value ^ 0x72) + ((value & 0x72) << 1);
        // sum & ~0 is sum and sum | 0xffffffff is -1, so mixed is j + 113; with j at 0 it is 113,
        // i becomes 113 and the odd value returns the factory.
        int mixed = (sum & ~0) + (sum | 0xffffffff);
        i = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return createFactory;
    }

    public EmvDecoder createDecoder() {
        MpmDecoder createDecoder = new MpmDecoder(this);
        int value = i;
        int sum = (value ^ 0x38) + ((value & 0x38) << 1);
        // Simplifies to sum - 1, that is i + 55; after createFactory left i at 113 this gives 168,
        // so j becomes 40 and the even value returns the decoder.
        int mixed = ((sum | 0xffffffff) << 1) - ~sum;
        j = mixed % 128;
        if (mixed % 2 == 0) {
            return createDecoder;
        }
        int i2 = 93 / 0;
        return createDecoder;
    }

    public KeyValidator createInfoReader() {
        KeyValidator createInfoReader = new KeyValidator(this);
        int value = j;
        // 2(a | b) - (a ^ b) equals a + b, so mixed is j + 25.
        int mixed = ((value | 0x19) << 1) - (value ^ 0x19);
        i = mixed % 128;
        int parity = mixed % 2;
        return createInfoReader;
    }

    public TreeBuilder createTableBuilder() {
        TreeBuilder createTableBuilder = new TreeBuilder(this);
        int value = i;
        int low = value & 0x63;
        // (value | 0x63) & ~low is value ^ 0x63, so mixed is i + 99.
        int mixed = ((value | 0x63) & ~low) + (low << 1);
        j = mixed % 128;
        if (mixed % 2 == 0) {
            return createTableBuilder;
        }
        int i2 = 20 / 0;
        return createTableBuilder;
    }

    public RangeRegistry createDecodeState() {
        RangeRegistry createDecodeState = new RangeRegistry();
        int value = j;
        int low = value & 0x79;
        int high = (value | 0x79) & ~low;
        int doubled = low << 1;
        // (x & y) + (x | y) equals x + y, giving j + 121.
        int mixed = (high & doubled) + (high | doubled);
        i = mixed % 128;
        int parity = mixed % 2;
        return createDecodeState;
    }

    public RuleFactory createBuffer() {
        RuleFactory createBuffer = new RuleFactory();
        int value = i;
        int shifted = (value ^ 0x11 | value & 0x11) << 1;
        int negated = -(~value & 0x11 | value & ~0x11);
        // shifted is 2(i | 17) and negated is -(i ^ 17), so mixed reduces to i + 17.
        int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
        j = mixed % 128;
        int parity = mixed % 2;
        return createBuffer;
    }

    public PageFactory createParser() {
        PageFactory createParser = new PageFactory(this);
        int value = j;
        // The xor plus the doubled and is value + 81, and the trailing - ~x - 1 adds x back
        // unchanged.
        int mixed = (value & ~0x51 | ~value & 0x51) - ~((value & 0x51) << 1) - 1;
        i = mixed % 128;
        if (mixed % 2 != 0) {
            return createParser;
        }
        int i2 = 87 / 0;
        return createParser;
    }

    public List<CommandEntry> getEntries() {
        int value = j;
        int low = value & 0x33;
        int high = -(-(value ^ 0x33 | low));
        // low + high equals (j & 51) + (j | 51), that is j + 51.
        int mixed = (low & high) + (high | low);
        i = mixed % 128;
        if (mixed % 2 == 0) {
            DescriptorRegistry.buildDescriptors(this);
            throw null;
        }
        List<CommandEntry> buildDescriptors = DescriptorRegistry.buildDescriptors(this);
        int value2 = j;
        int low2 = value2 & 0x21;
        int shifted2 = (value2 ^ 0x21 | low2) << 1;
        int negated2 = -((value2 | 0x21) & ~low2);
        // This is j + 33, and j has not changed since the first sum, so the two values differ by
        // 18 and share parity; reaching here means both are odd and the list is returned.
        int mixed2 = (shifted2 ^ negated2) + ((negated2 & shifted2) << 1);
        i = mixed2 % 128;
        if (mixed2 % 2 != 0) {
            return buildDescriptors;
        }
        int i2 = 73 / 0;
        return buildDescriptors;
    }

    public DelegatingHandler createProcessor() {
        DelegatingHandler createProcessor = new DelegatingHandler(this);
        int value = i;
        int low = value & 0x3f;
        int shifted = (value ^ 0x3f | low) << 1;
        int negated = -((value | 0x3f) & ~low);
        // Reduces to i + 63 by the same identities.
        int mixed = (shifted & negated) + (negated | shifted);
        j = mixed % 128;
        int parity = mixed % 2;
        return createProcessor;
    }
}
