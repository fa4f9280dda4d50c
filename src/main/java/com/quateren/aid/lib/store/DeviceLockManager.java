package com.quateren.aid.lib.store;

import com.quateren.aid.lib.AIDException;
import com.quateren.aid.lib.Err;

import java.io.UnsupportedEncodingException;

import unnamed.DebugLog;
import unnamed.KeyEntry;
import unnamed.KeyMasking;
import unnamed.StoreContext;

/**
 * Masks and unmasks the first stored key with the device lock key. setDeviceLock(null) makes both
 * lock and unlock no-ops.
 */
public final class DeviceLockManager {

  private DeviceLock deviceLock = new DefaultDeviceLock();

  private void applyDeviceLock(StoreContext ctxt,
                               boolean unlock)
      throws AIDException {

    if(deviceLock == null) {
      DebugLog.log("DeviceLocking - No DeviceLock");
      return;
    }

    if(ctxt.keys.size() == 0) {
      return;
    }

    // Only the first key is masked; any other keys are left untouched.
    KeyEntry ak = (KeyEntry)ctxt.keys.elementAt(0);
    String devlockType = ak.attributes.get("devlock_typeused");
    DebugLog.log("DeviceLocking -devlockType " + devlockType);

    // Skip keys that are already marked with a device lock type
    if(unlock && (devlockType != null)) {
      return;
    }

    String lockKey;
    try {
      lockKey = deviceLock.getKey();
    } catch(Exception ex1) {
      throw Err.wrap(41, ex1);
    }

    if(lockKey == null) {
      throw Err.create(41);
    }

    byte[] lockKeyBytes;
    try {
      lockKeyBytes = lockKey.getBytes("utf-8");
    } catch (UnsupportedEncodingException ex) {
      throw Err.create(45);
    }

    // Lock and unlock apply the same KeyMasking call with the same lock key bytes.
    ak.keyData.bytes = KeyMasking.apply(ak.keyData.bytes,
                                        lockKeyBytes);
    // Unlock marks the key so that a repeated unlock returns early instead of masking again; lock
    // clears the mark, so the next unlock masks the key back.
    ak.attributes.put("devlock_typeused", unlock ? "0x10" : null);

    DebugLog.log("DeviceLocking - Locking/unlocking successful");
  }

  public final void lock(StoreContext ctxt) throws AIDException {
    applyDeviceLock(ctxt, false);
  }

  public final void setDeviceLock(DeviceLock deviceLock) {
    this.deviceLock = deviceLock;
  }

  public final void unlock(StoreContext ctxt)
      throws AIDException {
    applyDeviceLock(ctxt, true);
  }
}
