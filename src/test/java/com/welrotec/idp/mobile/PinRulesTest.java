package com.welrotec.idp.mobile;

import static org.junit.Assert.assertEquals;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthService;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRule;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleException;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleIdentical;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleLength;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRulePalindrome;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleSeries;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleUniform;

import org.junit.Test;

import util.bridge.NativePinInput;
import util.bridge.PinRuleValidator;
import util.sdk.idp.pin.PinFactory;

public class PinRulesTest {
    private final PinRuleValidator validator = new PinRuleValidator(PinAuthService.DEFAULT_PIN_RULES);

    private Class<? extends PinRule> brokenRule(String oldPin, String newPin) throws Exception {
        NativePinInput first = new PinFactory().fromText(oldPin);
        NativePinInput second = new PinFactory().fromText(newPin);
        try {
            validator.validate(first, second);
            return null;
        } catch (PinRuleException e) {
            return e.getPinRule().getClass();
        }
    }

    @Test
    public void validatorNamesTheFirstBrokenRule() throws Exception {
        assertEquals(PinRuleLength.class, brokenRule("2580", "123"));
        assertEquals(PinRuleIdentical.class, brokenRule("2580", "2580"));
        assertEquals(PinRuleUniform.class, brokenRule("2580", "7777"));
        assertEquals(PinRuleSeries.class, brokenRule("2580", "3456"));
        assertEquals(PinRulePalindrome.class, brokenRule("2580", "1991"));
        assertEquals(null, brokenRule("2580", "1397"));
    }
}
