package com.welrotec.idp.mobile.core;

/**
 * Detection of threats to the app (hooking, virtual environments, debuggers).
 */
public final class SecurityDetectionService {

    /** The outcome of one detection. */
    public enum DetectorResult {
        POSITIVE,
        NEGATIVE
    }

    private SecurityDetectionService() {
    }
}
