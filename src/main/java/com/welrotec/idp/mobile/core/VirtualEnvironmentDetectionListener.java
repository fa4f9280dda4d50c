package com.welrotec.idp.mobile.core;

/**
 * Told when the app runs in a virtual environment; returns whether the SDK should go on.
 */
public interface VirtualEnvironmentDetectionListener {
    boolean onVirtualEnvironmentDetected();
}
