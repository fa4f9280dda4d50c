package com.welrotec.idp.mobile.authentication.mode.pin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The PIN authentication service.
 */
public interface PinAuthService {
    /** The rules a PIN follows unless others are set. */
    List<PinRule> DEFAULT_PIN_RULES = Collections.unmodifiableList(Arrays.<PinRule>asList(
            new PinRuleLength(), new PinRuleIdentical(), new PinRuleUniform(), new PinRuleSeries(),
            new PinRulePalindrome()));
}
