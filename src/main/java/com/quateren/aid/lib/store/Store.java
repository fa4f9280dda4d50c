package com.quateren.aid.lib.store;

import com.quateren.aid.lib.Account;

/**
 * Where accounts are kept, under their lowercased id (Account.getId).
 */
public interface Store {
    Account load(String id) throws Exception;

    void save(Account account) throws Exception;

    /**
     * Never null: no accounts give an empty array.
     */
    Account[] loadAll() throws Exception;

    void remove(String id) throws Exception;
}
