/*
 * Implements EmvFactory by returning the decoder that EmvComponents.createDecoder builds, after
 * the constructor has stored the holder behind a Guards.checkNoNulls call. Its static counters are
 * updated by the same add-a-constant arithmetic as in EmvComponents.
 */
package util.config;

import com.welrotec.idp.mobile.qr.emv.EmvDecoder;
import com.welrotec.idp.mobile.qr.emv.EmvFactory;

import util.config.check.Guards;

public class MpmFactory implements EmvFactory {
    final EmvComponents components;
    private static int i;
    private static int j = 1;

    public MpmFactory(EmvComponents components2) {
        Guards.checkNoNulls(components2);
        this.components = components2;
    }

    @Override
    public EmvDecoder createEmvMpmDecoder() {
        int value = j;
        int low = value & 0x55;
        // -(-(x)) is x and low - ~x - 1 is low + x, so mixed is j + 85; j stays 1 in this class,
        // giving 86.
        int mixed = low - ~-(-(value ^ 0x55 | low)) - 1;
        i = mixed % 128;
        EmvDecoder createDecoder = this.components.createDecoder();
        if (mixed % 2 != 0) {
            int i2 = 89 / 0;
        }
        return createDecoder;
    }
}
