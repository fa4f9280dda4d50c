/*
 * Loads every row of the accounts table through store.database and parses each row's stored AID
 * string, read from the column named by DbStore.COLUMNS[1], into an Account with AidParser.parse.
 */
package com.quateren.aid.lib.store;

import android.database.Cursor;

import com.quateren.aid.lib.Account;
import com.quateren.aid.lib.AidParser;

final class AllAccountLoader implements DbTask {
  private DbStore store;

  AllAccountLoader(DbStore store) {
    this.store = store;
  }

  @Override
  public final Object execute() {

    Cursor c = null;
    Account[] loadedAccounts;

    try {
      c = store.database.query("accounts",
                          DbStore.COLUMNS,
                          null, null, null, null, null);

      loadedAccounts = new Account[c.getCount()];

      // The array is sized by getCount and each moveToNext advances one row; a row with an unknown
      // AID version leaves a null slot, since parse returns null for it.
      for (int i = 0; i < c.getCount(); i++) {
        c.moveToNext();
        Account loadedAccount =AidParser.parse(c.
                                              getString(c.
                                                        getColumnIndexOrThrow(
                                                            DbStore.
                                                            COLUMNS[1])));
        loadedAccounts[i] = loadedAccount;
      }
    } finally {
      if (c != null) {
        c.close();
      }
    }

    return loadedAccounts;
  }
}
