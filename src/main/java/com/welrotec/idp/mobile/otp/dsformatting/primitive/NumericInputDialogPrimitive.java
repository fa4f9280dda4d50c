package com.welrotec.idp.mobile.otp.dsformatting.primitive;

import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;

/**
 * A numeric input.
 */
public interface NumericInputDialogPrimitive extends InputPrimitive {
}
