package com.welrotec.idp.mobile.msp;

/**
 * A raw MSP frame, as read by {@link MspParser#parse(byte[])}.
 */
public interface MspFrame {
}
