package com.quateren.aid.lib.store;

import com.quateren.aid.lib.Account;
import com.quateren.aid.lib.AidParser;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps accounts in memory as formatted AIDs, so a loaded account is a copy of what was saved.
 */
public final class DefaultStore implements Store {
    private final Hashtable aids = new Hashtable();

    public final synchronized Account load(String id) {
        String aid = (String) aids.get(id);
        return aid == null ? null : AidParser.parse(aid);
    }

    public final synchronized void save(Account account) {
        aids.put(account.getId(), AidParser.format(account));
    }

    public final synchronized Account[] loadAll() {
        Account[] accounts = new Account[aids.size()];
        int i = 0;
        for (Enumeration e = aids.elements(); e.hasMoreElements(); ) {
            accounts[i++] = AidParser.parse((String) e.nextElement());
        }
        return accounts;
    }

    public final synchronized void remove(String id) {
        aids.remove(id);
    }
}
