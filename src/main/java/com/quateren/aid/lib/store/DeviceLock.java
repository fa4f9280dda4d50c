package com.quateren.aid.lib.store;

/**
 * Supplies the key that DeviceLockManager masks the stored key with.
 */
public interface DeviceLock {
    String getKey() throws Exception;
}
