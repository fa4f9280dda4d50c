package com.welrotec.idp.mobile.otp.dsformatting.primitive;

import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;

/**
 * A decimal input.
 */
public interface DecimalInputDialogPrimitive extends InputPrimitive {
}
