/*
 * Checks a PIN entry against a configured list of PIN rules by handing each rule to a native check
 * on the entry's key handle. The constructor stores the rule list. Validate first requires both
 * inputs and their handles to be non-null and ready. It then walks the rules in list order and
 * throws PinRuleException for the first rule whose native check returns true. Only the identical
 * rule uses the first input; the other listed rule types examine the second, and rule types not
 * matched are passed over.
 */
package util.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.mode.pin.PinRule;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleException;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleIdentical;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleLength;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRulePalindrome;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleSeries;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleUniform;
import com.sun.jna.Pointer;

import java.util.List;

import util.sdk.core.cipher.BlockCipher;
import util.sdk.core.common.NativeConstant;

/**
 * Validator for a list of {@link PinRule}.
 */
public class PinRuleValidator {
    private static int[] table = {};
    /**
     * Held as given, with no copy made here, so the order of this list decides which failing rule
     * is reported.
     */
    private List<PinRule> rules;

    public PinRuleValidator(List<PinRule> rules) {
        NativeConstant.checkNotNull(new Object[]{rules});
        this.rules = rules;
    }

    /**
     * Validate the two input against rules.  Throws the {@link PinRuleException} on the first occurance.
     * @param firstPin the first pin, only used for the identical rule
     * @param pin2 the pin checked against all rules
     * @throws PinRuleException
     */
    public void validate(NativePinInput firstPin, NativePinInput pin2) throws PinRuleException {
        NativeConstant.checkNotNull(new Object[]{firstPin});
        NativeConstant.checkNotNull(new Object[]{pin2});

        Pointer firstKey = firstPin.getKeyHandle();
        Pointer secondKey = pin2.getKeyHandle();
        // The handles are checked only after the inputs themselves, since getKeyHandle needs a
        // non-null input.
        NativeConstant.checkNotNull(new Object[]{firstKey});
        NativeConstant.checkNotNull(new Object[]{secondKey});

        // Both handles must report ready before any rule runs; a handle that is not ready raises
        // IllegalArgumentException, not PinRuleException.
        if (!NativeBridge.INSTANCE.isReady(firstKey))
            throw new IllegalArgumentException(decodeString(new int[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 53).intern());
        if (!NativeBridge.INSTANCE.isReady(secondKey))
            throw new IllegalArgumentException(decodeString(new int[]{}, 52 - TextUtils.lastIndexOf("", '0', 0)).intern());

        // The first failing rule wins. For example, with rules [length, series], a PIN failing
        // both throws only for the length rule.
        for (PinRule rule : rules) {
            if (rule instanceof PinRuleIdentical) {
                if (NativeBridge.INSTANCE.attachBuffer(firstKey, secondKey))
                    throw new PinRuleException(rule);
            } else if (rule instanceof PinRuleUniform) {
                if (NativeBridge.INSTANCE.verify(secondKey))
                    throw new PinRuleException(rule);
            } else if (rule instanceof PinRulePalindrome) {
                if (NativeBridge.INSTANCE.checkFlag(secondKey))
                    throw new PinRuleException(rule);
            } else if (rule instanceof PinRuleLength) {
                PinRuleLength pinRuleLength = (PinRuleLength) rule;
                // The bounds come from the rule itself; a true result from the native call counts
                // as a length violation.
                if (NativeBridge.INSTANCE.configure(secondKey, pinRuleLength.getMinimumLength(), pinRuleLength.getMaximumLength()))
                    throw new PinRuleException(rule);
            } else if (rule instanceof PinRuleSeries) {
                if (NativeBridge.INSTANCE.isOpen(secondKey))
                    throw new PinRuleException(rule);
            }
        }
    }

    // Decrypts the packed blocks of four chars and returns the first length chars.
    private static String decodeString(int[] chars, int length) {
        final int BLOCKSIZE = 4;
        // The shared table is cloned, so the cipher works on a private copy of it.
        int[] data = table.clone();
        char[] dataChars = new char[BLOCKSIZE];
        char[] foo = new char[2 * chars.length];

        // Input is read two ints at a time, so its length is expected to be even. Each int yields
        // its high 16 bits, then its low 16 bits, as chars. For example, the pair at i=2 fills
        // output slots 4 to 7, because i<<1 is 4.
        for (int i = 0; i < chars.length; i += 2) {
            dataChars[0] = (char) (chars[i] >> 16);
            dataChars[1] = (char) chars[i];
            dataChars[2] = (char) (chars[i + 1] >> 16);
            dataChars[3] = (char) chars[i + 1];

            BlockCipher.process(dataChars, data, false);

            foo[i << 1] = dataChars[0];
            foo[(i << 1) + 1] = dataChars[1];
            foo[(i << 1) + 2] = dataChars[2];
            foo[(i << 1) + 3] = dataChars[3];
        }

        // Only the first length chars are returned; the rest of the decoded buffer is dropped.
        return new String(foo, 0, length);
    }
}
