package com.welrotec.idp.mobile.core;

/**
 * Told when a hooking framework is detected; returns whether the SDK should go on.
 */
public interface HookingDetectionListener {
    boolean onHookingDetected();
}
