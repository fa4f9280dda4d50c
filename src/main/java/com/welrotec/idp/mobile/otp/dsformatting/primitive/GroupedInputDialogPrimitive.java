package com.welrotec.idp.mobile.otp.dsformatting.primitive;

import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;

/**
 * An input of grouped digits.
 */
public interface GroupedInputDialogPrimitive extends InputPrimitive {
}
