/*
 * Keeps accounts in a Store, DefaultStore until setStore replaces it; keys are lower-cased, and
 * each loaded or saved account gets storeId set to its getId so a later save can see a changed
 * identity. Store failures become codes 12 on load, 11 on save and 13 on delete.
 */
package com.quateren.aid.lib;

import com.quateren.aid.lib.store.DefaultStore;
import com.quateren.aid.lib.store.Store;

public final class AccountStoreManager {
    private Store store = new DefaultStore();

    private static void assignStoreId(Account account) {
        if (account == null) return;
        account.storeId = account.getId();
    }

    private static String toLowerKey(String key) {
        return key == null ? null : key.toLowerCase();
    }

    public final Account getAccount(String id) throws AIDException {
        id = toLowerKey(id);
        Account account;
        try {
            account = store.load(id);
        } catch (Exception e) {
            throw Err.wrap(12, e);
        }
        assignStoreId(account);
        return account;
    }

    public final void saveAccount(Account account) throws AIDException {
        // If org, ns or the id changed since loading, the record under the old key is removed
        // first so no copy stays behind under a stale key.
        if (account.storeId != null && !account.storeId.equals(account.getId())) {
            deleteAccount(account.storeId);
        }

        assignStoreId(account);
        try {
            store.save(account);
        } catch (Exception e) {
            throw Err.wrap(11, e);
        }
    }

    public final void setStore(Store s) {
        store = s;
    }

    public final Account[] getAllAccounts() throws AIDException {
        Account[] accounts;
        try {
            accounts = store.loadAll();
        } catch (Exception e) {
            throw Err.wrap(12, e);
        }
        for (int i = 0; i < accounts.length; i++) {
            assignStoreId(accounts[i]);
        }
        return accounts;
    }

    public final void deleteAccount(String key) throws AIDException {
        key = toLowerKey(key);
        try {
            store.remove(key);
        } catch (Exception e) {
            throw Err.wrap(13, e);
        }
    }
}
