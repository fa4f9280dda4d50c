/*
 * Re-keys an account's stored encrypted key from the old PIN to the new one. Input is checked
 * first: code 33 for a null id, 35 for a null or empty PIN, 34 for an unknown account. The key is
 * transformed on a copy, written back between lock and unlock of the wallet, and the account
 * saved.
 */
package com.quateren.aid.lib;

import unnamed.AccountRecord;
import unnamed.ConfigEntry;
import unnamed.LockRequest;

final class ResetPinJob extends Job {
    private final API api;
    private final String accountId;
    private final char[] oldPin;
    private final char[] newPin;

    ResetPinJob(API api, String accountId, char[] oldPin, char[] newPin) {
        this.api = api;
        this.accountId = accountId;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    @Override
    public final Object execute() throws Exception {
        byte[] oldP;
        byte[] newP;
        LockRequest request;
        if (accountId == null) {
            throw Err.create(33);
        }
        if (!API.isValidArray(oldPin)) {
            throw Err.create(35);
        }
        if (!API.isValidArray(newPin)) {
            throw Err.create(35);
        }
        Account account = api.getAccount(accountId);
        if (account == null) {
            throw Err.create(34);
        }
        oldP = API.encodePin(oldPin);
        newP = API.encodePin(newPin);
        request = account.wallet;
        API.getLockManager(api).lock(request);
        AccountRecord r = ((ConfigEntry) request.entries.elementAt(0)).record;
        int length = r.encryptedKey.length;
        byte[] copy = new byte[length];
        System.arraycopy(r.encryptedKey, 0, copy, 0, r.encryptedKey.length);
        // apply the old pin, then the new one, and store the result back
        r.keyInfo.applyPin(copy, oldP);
        r.keyInfo.applyPin(copy, newP);
        // Writing into the record inside account.wallet is what lets saveAccount persist the new
        // key.
        System.arraycopy(copy, 0, r.encryptedKey, 0, length);
        API.getLockManager(api).unlock(request);
        api.saveAccount(account);
        return null;
    }
}
