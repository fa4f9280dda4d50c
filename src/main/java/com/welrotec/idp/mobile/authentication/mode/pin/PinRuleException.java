package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * A PIN breaks one of the PIN rules; {@link #getPinRule()} names the rule.
 */
public class PinRuleException extends IdpException {
    private final PinRule pinRule;

    public PinRuleException(PinRule pinRule) {
        super(String.valueOf(pinRule));
        this.pinRule = pinRule;
    }

    public PinRule getPinRule() {
        return pinRule;
    }
}
