/*
 * Adapts EmvComponents to the EmvService base type. The constructor passes the holder to
 * Guards.checkNoNulls before storing it, and createFactory returns whatever
 * EmvComponents.createFactory builds. Its own static counters are updated with the same
 * add-a-constant arithmetic as in EmvComponents.
 */
package util.config;

import com.welrotec.idp.mobile.qr.emv.EmvFactory;
import com.welrotec.idp.mobile.qr.emv.EmvService;

import util.config.check.Guards;

public class EmvServiceImpl extends EmvService {
    private final EmvComponents components;
    private static int ones = 1;
    private static int twos;

    public EmvServiceImpl(EmvComponents components2) {
        Guards.checkNoNulls(components2);
        this.components = components2;
    }

    @Override
    public EmvFactory createFactory() {
        int value = ones;
        int shifted = (value ^ 0x47 | value & 0x47) << 1;
        int negated = -(~value & 0x47 | value & ~0x47);
        // Reduces to ones + 71; ones is never reassigned in this class, so mixed is 72 and twos
        // becomes 72.
        int mixed = (shifted & negated) + (negated | shifted);
        twos = mixed % 128;
        EmvFactory factory = this.components.createFactory();
        if (mixed % 2 != 0) {
            int i = 46 / 0;
        }
        return factory;
    }
}
