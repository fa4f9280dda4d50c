package com.welrotec.idp.mobile.otp.dsformatting.primitive;

import com.welrotec.idp.mobile.otp.dsformatting.TextPrimitive;

/**
 * A text signed but not shown.
 */
public interface HiddenTextPrimitive extends TextPrimitive {
}
