package com.welrotec.idp.mobile.msp;

/**
 * A field of MSP data.
 */
public interface MspField {

    /** Whether a field was read in full. */
    enum FieldCompleteness {
        COMPLETE,
        INCOMPLETE
    }

    FieldCompleteness isComplete();
}
